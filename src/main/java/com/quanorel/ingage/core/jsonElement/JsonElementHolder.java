/*
 * Declares an empty class with no fields or methods.
 */
package com.quanorel.ingage.core.jsonElement;

public class JsonElementHolder
{


}
