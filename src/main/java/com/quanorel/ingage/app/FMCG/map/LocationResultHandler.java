/*
 * Receives location results from LocationHelper. Each fix is handed to a new thread running
 * LocationSubmitTask, and failures are ignored.
 */
package com.quanorel.ingage.app.FMCG.map;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.util.LocationHelper;

class LocationResultHandler implements LocationHelper.LocationCallback {

	final LocationStarter starter;

	LocationResultHandler(LocationStarter starter) {
		this.starter = starter;
	}

	@Override
	public void onLocationReceived(JsonLocation loc) {
		Thread t = new Thread(new LocationSubmitTask(this, loc));
		t.start();
	}

	@Override
	public void onLocationFailed() {
	}
}
