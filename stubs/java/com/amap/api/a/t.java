package com.amap.api.a;

import android.graphics.Point;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/**
 * Stand-in for the AMap 2D map SDK's camera change (what a CameraUpdate carries), with the
 * fields the first-commit a_2 reads: kind a, scroll b/c, zoom d, zoom step e, position h,
 * focus m, and o set when a_2 does not handle the kind. Bounds i and padding j are for
 * newLatLngBounds.
 */
public class t {
	public enum a_2 {
		scrollBy, zoomIn, zoomOut, zoomTo, zoomBy, newCameraPosition, changeCenter, newLatLngBounds, newLatLngBoundsWithSize
	}

	public a_2 a;
	public float b, c, d, e;
	public CameraPosition h;
	public LatLngBounds i;
	public int j;
	public Point m;
	public boolean o;

	/** A move to the position at the zoom level. */
	public static t a(LatLng position, float zoom) {
		t update = new t();
		update.a = a_2.newCameraPosition;
		update.h = new CameraPosition(position, zoom);
		return update;
	}
}
