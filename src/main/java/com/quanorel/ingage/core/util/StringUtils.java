package com.quanorel.ingage.core.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * String checks.
 */
public class StringUtils {

	public static boolean isEmpty(CharSequence s) {
		return TextUtils.isEmpty(s);
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !TextUtils.isEmpty(s);
	}

	/** True for null, empty or only white space. */
	public static boolean isBlank(CharSequence s) {
		return s == null || s.toString().trim().length() == 0;
	}

	public static boolean isNotBlank(CharSequence s) {
		return !isBlank(s);
	}

	/** True when s holds something other than white space. */
	public static boolean hasText(CharSequence s) {
		return !isBlank(s);
	}

	/** True when s holds a value: not blank and not the text "null". */
	public static boolean isValid(String s) {
		return !isBlank(s) && !"null".equalsIgnoreCase(s.trim());
	}

	/** True when s is a JSON object or array. */
	public static boolean isValidJson(String s) {
		if (isBlank(s)) {
			return false;
		}
		try {
			Object value = new JSONTokener(s).nextValue();
			return value instanceof JSONObject || value instanceof JSONArray;
		} catch (Exception e) {
			return false;
		}
	}
}
