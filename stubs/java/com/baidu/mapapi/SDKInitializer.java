package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer: keeps the application context that the
 * search stand-ins give to android.location.Geocoder.
 */
public class SDKInitializer {
	private static Context context;

	public static void initialize(Context applicationContext) {
		context = applicationContext;
	}

	/** The stand-in's own: the context given to initialize. */
	public static Context getContext() {
		return context;
	}
}
