package com.amap.api.a;

/**
 * Stand-in for the AMap 2D map SDK's task that MapOverlayImageView posts after drawing its
 * overlays: moves the info window to its overlay (MapOverlayImageView.g).
 */
class InfoWindowMoveRunnable implements Runnable {
	final MapOverlayImageView a;

	InfoWindowMoveRunnable(MapOverlayImageView overlays) {
		a = overlays;
	}

	@Override
	public void run() {
		a.g();
	}
}
