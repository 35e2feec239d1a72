/*
 * Declares setJson, through which JsonElementUtils fills new instances from a JSONObject.
 */
package com.quanorel.ingage.core.jsonElement;

import org.json.JSONException;
import org.json.JSONObject;

public abstract interface JsonSettable
{
    public abstract void setJson(JSONObject jsonObject) throws JSONException;

}
