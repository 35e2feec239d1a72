package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's TencentLocationListener: receives the fixes
 * TencentLocationManager relays from Android's LocationManager.
 */
public interface TencentLocationListener {
	void onLocationChanged(TencentLocation location, int error, String reason);

	void onStatusUpdate(String name, int status, String desc);
}
