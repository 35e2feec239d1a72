/*
 * Holds search results as a list of text records together with a map from string keys to string
 * arrays.
 */
package com.quanorel.ingage.app.activity.others;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchData
{
	public ArrayList<TextRecord> items = new ArrayList<TextRecord>();
	public HashMap<String, String[]> itemsByKey = new HashMap<String, String[]>();
}
