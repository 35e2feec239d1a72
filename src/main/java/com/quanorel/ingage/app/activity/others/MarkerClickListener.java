/*
 * Opens a marker's info window when it is tapped; returning true tells AMap the click was handled,
 * so its default marker behaviour does not run.
 */
package com.quanorel.ingage.app.activity.others;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

class MarkerClickListener implements AMap.OnMarkerClickListener
{
	final LocationMap map;
	MarkerClickListener(LocationMap map) {
		super();
		this.map = map;
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();
		return true;
	}
}
