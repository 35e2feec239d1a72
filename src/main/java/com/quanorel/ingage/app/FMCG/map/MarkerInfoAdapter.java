/*
 * Builds info window views for AMap markers by inflating a layout and letting
 * GeocodeSearchMap.renderInfoWindow fill it with the marker's data.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.quanorel.ingage.app.R;

class MarkerInfoAdapter implements AMap.InfoWindowAdapter {
	final GeocodeSearchMap map;

	MarkerInfoAdapter(GeocodeSearchMap map) {
		this.map = map;
	}

	@Override
	public View getInfoContents(Marker marker) {
		View v = map
				.getLayoutInflater()
				.inflate(R.layout.custom_info_contents,null);

		// The contents layout is filled by the same renderInfoWindow as the full window below.
		map.renderInfoWindow(marker, v);

		return v;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		View v = map.getLayoutInflater().inflate(
				R.layout.custom_info_window, null);

		// Both layouts go through one renderer, so the full window and its contents show the same
		// marker data.
		map.renderInfoWindow(arg0, v);

		return v;
	}
}
