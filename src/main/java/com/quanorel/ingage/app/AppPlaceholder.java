/*
 * Declares an empty public class with no fields or methods.
 */
package com.quanorel.ingage.app;

public class AppPlaceholder {
}
