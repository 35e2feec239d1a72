/*
 * Resolves a string resource by its name at runtime and falls back to the name itself.
 */
package com.quanorel.ingage.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.DebugLog;

public final class StringResources {

	private StringResources() {}

	/**
	 * The name is looked up as a "string" resource in the app's own package, and the id goes to
	 * LabelUtils.getTemplateString. An empty result or any exception returns the name unchanged;
	 * an unknown name gives id 0 from getIdentifier.
	 */
	public static String getStringByName(Context context, String name) {
		String result = name;
		try {		  	          	        
	          String tempString = LabelUtils.getTemplateString(context, context.getResources().
                      getIdentifier(name, "string", context.getPackageName()));
	          if(!TextUtils.isEmpty(tempString))
	              result = tempString;
		} catch (Exception e) {
			DebugLog.logErrorWithThrowable("getString error", "name", e);
		}
		return result;
	}
}
