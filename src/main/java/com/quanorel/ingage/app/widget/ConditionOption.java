/*
 * Mutable name and value pair whose two public fields are set by the constructor and may be null.
 */
package com.quanorel.ingage.app.widget;

public class ConditionOption {
   public String name = null;
   public String value = null;

   public ConditionOption(String name, String value) {
      this.name = name;
      this.value = value;
   }
}
