package com.quanorel.ingage.app.FMCG.map;

/**
 * A located fix is drawn and the terminal distances recomputed; a failed one is reported like a
 * timeout.
 */
class RefreshCallbackAdapter implements LocationTracker.LocationCallback {
	final ViewCircumStoreMap map;

	RefreshCallbackAdapter(ViewCircumStoreMap map) {
		this.map = map;
	}

	@Override
	public void onLocated() {
		if (map.activity == null) {
			return;
		}
		map.showSelfLocation();
		map.updateTerminalDistances();
	}

	@Override
	public void onFailed() {
		new MapCallbackAdapter(map).onTimeout();
	}
}
