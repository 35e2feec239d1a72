/*
 * Recentres the map on the fixed location when the locate button is tapped, and does nothing until
 * a location is fixed.
 */
package com.quanorel.ingage.app.activity.map;

import android.view.View;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocateClickListener implements View.OnClickListener {
	final MapSwitch mapActivity;

	LocateClickListener(MapSwitch a) {
		mapActivity = a;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (mapActivity.aMap != null && mapActivity.locator.fixedLocation != null) {
			// Stored coordinates are millionths of a degree, so 31230456 becomes 31.230456 for the
			// LatLng.
			LatLng latLng = new LatLng(mapActivity.locator.fixedLocation.latitude / 1E6, mapActivity.locator.fixedLocation.longitude / 1E6);
			mapActivity.aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, null);
		}
	}}
