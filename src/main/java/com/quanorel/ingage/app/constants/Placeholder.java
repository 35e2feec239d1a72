/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.quanorel.ingage.app.constants;

public class Placeholder {
}
