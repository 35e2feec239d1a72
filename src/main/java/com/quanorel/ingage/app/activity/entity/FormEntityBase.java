/*
 * Keeps a form's data in two maps: typed entries (one ItemValue per field) and their string forms.
 * toJsonString flattens the entries into strings, lets a subclass adjust them in prepareValues,
 * and writes them as one JSON object. loadFrom reads such a string back into the string map, lets
 * applyValues adapt it, and then pushes each value into the matching form item.
 */
package com.quanorel.ingage.app.activity.entity;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItems;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FormEntityBase
{
  public JsonItems items;
  public HashMap<String, String> values = new HashMap();
  public HashMap<String, EntityDataHolder.ItemValue> entries = new HashMap();

  protected abstract void prepareValues();

  protected abstract void applyValues();

  public HashMap<String, String> toValueMap()
  {
    // A null second value becomes an empty string, so every entry key appears in the result; e.g.
    // {a→5, b→null} gives {a→"5", b→""}.
    HashMap map = new HashMap(this.entries.size());
    for (Map.Entry entry : this.entries.entrySet())
      map.put(entry.getKey(), ((EntityDataHolder.ItemValue)entry.getValue()).getValue2() == null ? "" : ((EntityDataHolder.ItemValue)entry.getValue()).getValue2().toString());
    return map;
  }

  public void putEntry(String entity, EntityDataHolder.ItemValue entityValue)
  {
    this.entries.put(entity, entityValue);
  }

  public EntityDataHolder.ItemValue getEntry(String entry)
  {
    return this.entries.get(entry);
  }

  public void putValue(String entity, String value)
  {
    this.values.put(entity, value);
  }

  public void setItems(JsonItems items)
  {
    this.items = items;
  }

  public JsonItems getItems()
  {
    return this.items;
  }

  public HashMap<String, String> getValues()
  {
    return this.values;
  }

  public String getValue(String key)
  {
    return this.values.get(key);
  }

  public String removeValue(String key)
  {
    return this.values.remove(key);
  }

  public String toJsonString()
  {
    // This replaces the whole values map, so anything added only through putValue is dropped
    // before serializing.
    this.values = toValueMap();
    prepareValues();
    JSONObject jsonObject = new JSONObject();
    Iterator localIterator = this.values.keySet().iterator();
    while (localIterator.hasNext())
    {
      String key = (String)localIterator.next();
      try
      {
        jsonObject.put(key, getValue(key));
      }
      catch (JSONException e)
      {
        // A key that JSONObject rejects is skipped, and the remaining keys are still written.
        e.printStackTrace();
      }
    }

    return jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
  }

  public void loadFrom(String json, JsonItems items)
  {
    try {
      JSONObject obj = NBSJSONObjectInstrumentation.init(json);
      Iterator iterator = obj.keys();
      while (iterator.hasNext()) {
        String key = (String)iterator.next();
        // Parsed keys are merged into the existing values; keys absent from the JSON keep their
        // old value.
        this.values.put(key, obj.optString(key));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }

    // This runs even when parsing failed, using whatever values were already present.
    applyValues();

    for (JsonItem item : items.getItems())
    {
      // An item whose property name has no stored value gets null.
      item.setItemValue(getValue(item.getEntryPropertyNameOnly()));
    }
  }
}
