package com.quanorel.ingage.app.activity.quickSign;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;

/**
 * Registers itself on the map when made: a tap on the map centres it on the tapped point.
 */
class MapClickListener implements AMap.OnMapClickListener {
	final QuickSignMapSwicth activity;

	MapClickListener(QuickSignMapSwicth activity) {
		this.activity = activity;
		activity.aMap.setOnMapClickListener(this);
	}

	@Override
	public void onMapClick(LatLng point) {
		activity.aMap.animateCamera(CameraUpdateFactory.changeLatLng(point), 1000, null);
	}
}
