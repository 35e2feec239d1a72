/*
 * Single-method contract that returns the duplicate items as one String.
 */
package com.quanorel.ingage.app.activity.entity;

public interface DuplicateItemsProvider {
    String getDuplicateItems();
}
