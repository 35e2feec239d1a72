/*
 * Empty public class with no fields or methods.
 */
package com.quanorel.ingage.app.activity.workTools;

public class WorkToolPlaceholder {
}
