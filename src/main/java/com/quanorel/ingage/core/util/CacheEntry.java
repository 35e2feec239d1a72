/*
 * Declares an empty public class with no fields or methods.
 */
package com.quanorel.ingage.core.util;

public class CacheEntry {
}
