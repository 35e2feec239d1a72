// Stands in for Umeng analytics' event and error reporter (com.umeng.a): it reports nothing.
package com.umeng.a;

import android.content.Context;

public class f_2 {

	/** An event by name. */
	public static void b(Context context, String event) {
	}

	/** An error text. */
	public static void a(Context context, String error) {
	}
}
