package com.quanorel.ingage.app.widget;

/**
 * Mutable name/value holder. Either field may be null.
 */
public class NameValuePair2 {
   public String name = null;
   public String value = null;

   public NameValuePair2(String name, String value) {
      this.name = name;
      this.value = value;
   }
}
