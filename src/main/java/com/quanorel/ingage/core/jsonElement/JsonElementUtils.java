/*
 * Fills JsonSettable objects from org.json data: parseArray creates one instance of the given
 * class per entry through its no-argument constructor and calls setJson on it, parseArrayField
 * first finds the array under a key, and parseObject fills an object the caller supplies.
 */
package com.quanorel.ingage.core.jsonElement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonElementUtils {

	public static final ArrayList<JsonSettable> parseArray(JSONArray jsonObject, Class clazz)
			throws JSONException, IllegalAccessException, InstantiationException
	{
		int len = jsonObject.length();
		ArrayList<JsonSettable> arrayList = new ArrayList<JsonSettable>(len);

		for(int i=0;i<len;i++)
		{
			// getJSONObject throws when an entry isn't an object, so one bad entry aborts the
			// whole array.
			JSONObject tmpJSONObject = jsonObject.getJSONObject(i);
			if (tmpJSONObject != null)
			{
				JsonSettable jSetable = (JsonSettable) clazz.newInstance();
				if (jSetable != null)
				{
					jSetable.setJson(tmpJSONObject);
					arrayList.add(jSetable);
				}
			}
		}

		return arrayList;
	}
	
	public static void parseObject(JSONObject jsonObject, String objectName,
			JsonSettable jsonSettable) throws JSONException
	{
		// get throws when the key is missing; a present value that isn't an object is silently
		// ignored.
		Object obj = jsonObject.get(objectName);
		if(obj instanceof JSONObject)
		{
			jsonSettable.setJson((JSONObject) obj);
		}
	}
	
	public static ArrayList<JsonSettable>parseArrayField(JSONObject jsonObject, String objectName,Class clazz)
			throws JSONException, IllegalAccessException, InstantiationException
	{
		JSONArray array=null;
		if(jsonObject!=null)
		{
			// getJSONArray throws when the key is missing or not an array; only a null jsonObject
			// yields null.
			array=jsonObject.getJSONArray(objectName);
		}
		
		if (array != null)
		{
			return parseArray(array,clazz);
		}else
		{
			 return null;
		}
	}

}
