/*
 * Gives AMap a full custom window for each marker: a freshly inflated custom_info_window with its
 * arrow shown, filled in by the activity's fillInfoWindow.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.quanorel.ingage.app.R;

/**
 * A fresh custom window per marker, filled with the place's title and address.
 */
class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {
	final QuickSignMapSwicth activity;

	MarkerInfoWindowAdapter(QuickSignMapSwicth activity) {
		this.activity = activity;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View view = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
		view.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
		activity.fillInfoWindow(marker, view);
		return view;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// AMap asks for contents only when getInfoWindow returns null, which this adapter never
		// does.
		return null;
	}
}
