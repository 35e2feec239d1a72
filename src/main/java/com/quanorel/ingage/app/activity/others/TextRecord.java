/*
 * Plain holder for a count and three strings, with no behavior.
 */
package com.quanorel.ingage.app.activity.others;

public class TextRecord {
   public int count;
   public String first;
   public String second;
   public String third;
}
