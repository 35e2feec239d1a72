/*
 * Handles taps on the marker info window by opening MapList with the fixed location's id, the
 * candidate locations and the raw position. Taps made before a location is fixed are ignored.
 */
package com.quanorel.ingage.app.activity.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InfoWindowClickListener implements View.OnClickListener {
	final MapInfoWindowAdapter infoAdapter;

	InfoWindowClickListener(MapInfoWindowAdapter a) {
		infoAdapter = a;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (infoAdapter.mapActivity.locator != null && infoAdapter.mapActivity.locator.fixedLocation != null) {
			MapList.launch(infoAdapter.mapActivity, infoAdapter.mapActivity.locator.fixedLocation.id, infoAdapter.mapActivity.locator.locations,
					infoAdapter.mapActivity.locator.location);
		}
	}}
