package com.amap.api.a;

/**
 * Stand-in for the AMap 2D map SDK's task that ay posts after drawing its overlays: moves the
 * info window to its overlay (ay.g).
 */
class ay$1 implements Runnable {
	final ay a;

	ay$1(ay overlays) {
		a = overlays;
	}

	@Override
	public void run() {
		a.g();
	}
}
