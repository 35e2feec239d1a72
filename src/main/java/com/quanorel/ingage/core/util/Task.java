/*
 * A unit of work with one execute method and no result.
 */
package com.quanorel.ingage.core.util;

public abstract interface Task
{
  public abstract void execute();
}
