/*
 * Supplies AMap with a custom info window for markers. Each request inflates a fresh view, records
 * it in MapSwitch.infoWindowView, fills it through fillInfoWindow and makes it clickable through
 * InfoWindowClickListener.
 */
package com.quanorel.ingage.app.activity.map;

import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.quanorel.ingage.app.R;

class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {
	final MapSwitch mapActivity;

	MapInfoWindowAdapter(MapSwitch a) {
		mapActivity = a;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		if (mapActivity.infoWindowView != null) {
			// The previous view's background is dropped before the field is overwritten, the same
			// clean-up MapSwitch does in onDestroy.
			mapActivity.infoWindowView.setBackgroundDrawable(null);
		}
		mapActivity.infoWindowView = mapActivity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
		mapActivity.infoWindowView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
		mapActivity.fillInfoWindow(marker, mapActivity.infoWindowView);
		mapActivity.infoWindowView.setOnClickListener(new InfoWindowClickListener(this));
		return mapActivity.infoWindowView;
	}
}
