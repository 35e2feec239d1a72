// Stands in for Tencent Beacon's network probe. No network is probed: not connected, APN type 0, no
// network type.
package com.tencent.beacon.scheduler.util;

public class NetworkInfo {

	public static void refresh() {
	}

	public static boolean isConnected() {
		return false;
	}

	public static int getApnType() {
		return 0;
	}

	public static String getNetworkType() {
		return "";
	}
}
