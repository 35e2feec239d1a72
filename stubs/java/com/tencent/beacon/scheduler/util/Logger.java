// Stands in for Tencent Beacon's logger: android.util.Log.
package com.tencent.beacon.scheduler.util;

import android.util.Log;

/**
 * Every message goes straight to logcat at debug or info level.
 */
public class Logger {

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void debug(String tag, String message, Throwable e) {
		Log.d(tag, message, e);
	}

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}
}
