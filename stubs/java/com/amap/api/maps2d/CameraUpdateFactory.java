package com.amap.api.maps2d;

import com.amap.api.a.CameraChange;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/**
 * Stand-in for the AMap 2D map SDK's CameraUpdateFactory: builds camera changes in the shape
 * the first-commit com.amap.api.a.CameraChangeApplier reads (zoom in d, centre in h.target).
 */
public final class CameraUpdateFactory {
	public static CameraUpdate zoomTo(float zoom) {
		CameraChange update = new CameraChange();
		update.a = CameraChange.Kind.zoomTo;
		update.d = zoom;
		return new CameraUpdate(update);
	}

	public static CameraUpdate changeLatLng(LatLng target) {
		CameraChange update = new CameraChange();
		update.a = CameraChange.Kind.changeCenter;
		update.h = new CameraPosition(target, 0);
		return new CameraUpdate(update);
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		CameraChange update = new CameraChange();
		update.a = CameraChange.Kind.newLatLngBounds;
		update.i = bounds;
		update.j = padding;
		return new CameraUpdate(update);
	}
}
