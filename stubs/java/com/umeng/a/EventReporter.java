// Stands in for Umeng analytics' event and error reporter (com.umeng.a): it reports nothing.
package com.umeng.a;

import android.content.Context;

public class EventReporter {

	/** An event by name. */
	public static void onEvent(Context context, String event) {
	}

	/** An error text. */
	public static void reportError(Context context, String error) {
	}
}
