package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener: receives the fixes LocationClient
 * relays from Android's LocationManager.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
