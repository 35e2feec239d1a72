package com.quanorel.ingage.app.FMCG.map;

/**
 * When locating fails, tracking may start again and the host's switch listener is told.
 */
class MapCallbackAdapter implements LocationTracker.LocationTimeoutListener {
	final ViewCircumStoreMap map;

	MapCallbackAdapter(ViewCircumStoreMap map) {
		this.map = map;
	}

	@Override
	public void onTimeout() {
		map.locating = false;
		if (map.switchListener != null) {
			map.switchListener.onSwitched();
		}
	}
}
