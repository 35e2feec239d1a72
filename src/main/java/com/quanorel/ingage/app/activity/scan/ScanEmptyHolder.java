/*
 * Empty class with no fields or methods; it carries no state.
 */
package com.quanorel.ingage.app.activity.scan;

public class ScanEmptyHolder {
}
