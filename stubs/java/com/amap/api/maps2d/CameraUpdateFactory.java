package com.amap.api.maps2d;

import com.amap.api.a.t;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/**
 * Stand-in for the AMap 2D map SDK's CameraUpdateFactory: builds camera changes in the shape
 * the first-commit com.amap.api.a.a_2 reads (zoom in d, centre in h.target).
 */
public final class CameraUpdateFactory {
	public static CameraUpdate zoomTo(float zoom) {
		t update = new t();
		update.a = t.a_2.zoomTo;
		update.d = zoom;
		return new CameraUpdate(update);
	}

	public static CameraUpdate changeLatLng(LatLng target) {
		t update = new t();
		update.a = t.a_2.changeCenter;
		update.h = new CameraPosition(target, 0);
		return new CameraUpdate(update);
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		t update = new t();
		update.a = t.a_2.newLatLngBounds;
		update.i = bounds;
		update.j = padding;
		return new CameraUpdate(update);
	}
}
