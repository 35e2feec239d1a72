/*
 * Declares an empty class with no fields or methods.
 */
package com.quanorel.ingage.app.JsonElement;

public class JsonPermissions {
}
