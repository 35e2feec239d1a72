package com.amap.api.a;

/**
 * Stand-in for the AMap 2D map SDK's task that MapOverlayImageView posts after drawing its
 * overlays: moves the info window to its overlay (MapOverlayImageView.moveInfoWindow).
 */
class InfoWindowMoveRunnable implements Runnable {
	final MapOverlayImageView overlays;

	InfoWindowMoveRunnable(MapOverlayImageView overlays) {
		this.overlays = overlays;
	}

	@Override
	public void run() {
		overlays.moveInfoWindow();
	}
}
