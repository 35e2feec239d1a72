/*
 * Handles taps on AMap markers by opening the tapped marker's info window.
 */
package com.quanorel.ingage.app.FMCG.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

class MarkerClickListener implements AMap.OnMarkerClickListener {
	final GeocodeSearchMap map;

	MarkerClickListener(GeocodeSearchMap map) {
		this.map = map;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		marker.showInfoWindow();
		// Returning true marks the tap as handled, so the map's default marker handling does not
		// run.
		return true;

	}
}
