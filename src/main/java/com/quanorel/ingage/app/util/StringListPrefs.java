/*
 * Stores a list of strings in one SharedPreferences string, with each element followed by "/", and
 * reads it back by splitting on "/" and dropping empty tokens. So ["a","","b"] is saved as "a//b/"
 * and read back as ["a","b"], and an element containing "/" comes back as several.
 */
package com.quanorel.ingage.app.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class StringListPrefs {
    static final String SEPARATOR = "/";

    @SuppressLint("NewApi")
	public static List<String> getStringList(SharedPreferences prefs, String key) {
        List<String> list = new ArrayList<String>();
        String str = prefs.getString(key, "");
        if (!str.isEmpty()) {
            String[] tokens = str.split(SEPARATOR);
            for(String token : tokens) {
                if (!token.isEmpty()) {
                    list.add(token);
                }
            }
        }
        return list;
    }

    public static SharedPreferences.Editor putStringList(SharedPreferences.Editor editor, String key, List<String> list) {
    	String str = "";
        // A null list leaves the key untouched.
        if (list != null)
        {
        for (Object o : list.toArray()) {
            str += o.toString() + SEPARATOR;
        }
        editor.putString(key, str);
        }
        return editor;
    }
}
