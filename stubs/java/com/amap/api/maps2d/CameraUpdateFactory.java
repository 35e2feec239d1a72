package com.amap.api.maps2d;

import com.amap.api.a.CameraChange;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/**
 * Stand-in for the AMap 2D map SDK's CameraUpdateFactory: builds camera changes in the shape
 * the first-commit com.amap.api.a.CameraChangeApplier reads (the zoom level in zoom, the centre
 * in cameraPosition.target).
 */
public final class CameraUpdateFactory {
	public static CameraUpdate zoomTo(float zoom) {
		CameraChange update = new CameraChange();
		update.kind = CameraChange.Kind.zoomTo;
		update.zoom = zoom;
		return new CameraUpdate(update);
	}

	public static CameraUpdate changeLatLng(LatLng target) {
		CameraChange update = new CameraChange();
		update.kind = CameraChange.Kind.changeCenter;
		update.cameraPosition = new CameraPosition(target, 0);
		return new CameraUpdate(update);
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		CameraChange update = new CameraChange();
		update.kind = CameraChange.Kind.newLatLngBounds;
		update.bounds = bounds;
		update.padding = padding;
		return new CameraUpdate(update);
	}
}
