// Stands in for Tencent Beacon's scheduler context. There is no SDK behind it: the collect steps find
// nothing and the SDK version is empty.
package com.tencent.beacon.scheduler.core;

import android.content.Context;

public class SchedulerContext {

	private static Context context;

	public static void setContext(Context appContext) {
		context = appContext;
	}

	public static Context getContext() {
		return context;
	}

	public static String getSdkVersion() {
		return "";
	}

	public static void collectSdkInfo() {
	}

	public static void collectNetworkInfo() {
	}

	public static void collectAccessInfo() {
	}

	public static void collectAppInfo() {
	}
}
