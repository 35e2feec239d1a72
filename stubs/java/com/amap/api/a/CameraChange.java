package com.amap.api.a;

import android.graphics.Point;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/**
 * Stand-in for the AMap 2D map SDK's camera change (what a CameraUpdate carries), with the
 * fields the first-commit CameraChangeApplier reads: kind a, scroll b/c, zoom d, zoom step e,
 * position h, focus m, and o set when CameraChangeApplier does not handle the kind. Bounds i and
 * padding j are for newLatLngBounds.
 */
public class CameraChange {
	public enum Kind {
		scrollBy, zoomIn, zoomOut, zoomTo, zoomBy, newCameraPosition, changeCenter, newLatLngBounds, newLatLngBoundsWithSize
	}

	public Kind a;
	public float b, c, d, e;
	public CameraPosition h;
	public LatLngBounds i;
	public int j;
	public Point m;
	public boolean o;

	/** A move to the position at the zoom level. */
	public static CameraChange a(LatLng position, float zoom) {
		CameraChange update = new CameraChange();
		update.a = Kind.newCameraPosition;
		update.h = new CameraPosition(position, zoom);
		return update;
	}
}
