/*
 * Gives AMap custom views for marker info windows. Each call inflates a new layout, either the
 * full window or only its contents, and passes it to LocationMap.fillInfoWindow to fill in from
 * the marker.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.quanorel.ingage.app.R;

class MapInfoWindowAdapter implements AMap.InfoWindowAdapter
{
	final LocationMap map;
	MapInfoWindowAdapter(LocationMap map) {
		super();
		this.map = map;
	}
	@Override
	public View getInfoContents(Marker marker) {
		View infoContent = map.getLayoutInflater().inflate(R.layout.custom_info_contents, null);
		map.fillInfoWindow(marker, infoContent);
		return infoContent;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View infoWindow = map.getLayoutInflater().inflate(R.layout.custom_info_window, null);
		map.fillInfoWindow(marker, infoWindow);
		return infoWindow;
	}
}
