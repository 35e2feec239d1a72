package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's TencentLocationRequest: the update interval, and
 * the request level (0 asks for coordinates only, higher levels for the address too).
 */
public class TencentLocationRequest {
	long interval = 5000;
	int requestLevel;

	public static TencentLocationRequest create() {
		return new TencentLocationRequest();
	}

	public TencentLocationRequest setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public TencentLocationRequest setRequestLevel(int requestLevel) {
		this.requestLevel = requestLevel;
		return this;
	}
}
