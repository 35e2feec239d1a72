/*
 * Empty public class with no fields or methods, so it holds no scan logic.
 */
package com.quanorel.ingage.app.activity.scan;

public class ScanHelper {
}
