/*
 * Runnable that logs the start, then asks the LocationHelper singleton for a location. It passes a
 * handler that points back here, so later steps can reach broadcast.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.content.Context;

import com.quanorel.ingage.app.util.LocationHelper;
import com.quanorel.ingage.core.util.DebugLog;

class LocationStarter implements Runnable {

	final LocationBroadcast broadcast;

	final Context context;

	LocationStarter(LocationBroadcast broadcast, Context context) {
		this.broadcast = broadcast;
		this.context = context;
	}

	@Override
	public void run() {
		DebugLog.logError("locationSubmit", "开始定位");
		LocationHelper.getInstance().start(context, true,
				new LocationResultHandler(this));
	}
}
