/*
 * Opens the info window of whichever map marker is tapped.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

class MarkerClickListener implements AMap.OnMarkerClickListener {
	final QuickSignMapSwicth activity;

	MarkerClickListener(QuickSignMapSwicth activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();
		// Returning true marks the tap as handled, so the map skips its default response.
		return true;
	}
}
