package com.amap.api.a;

import android.graphics.Point;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/**
 * Stand-in for the AMap 2D map SDK's camera change (what a CameraUpdate carries), with the
 * fields the first-commit CameraChangeApplier reads; unhandled is set when CameraChangeApplier
 * does not handle the kind. Bounds and padding are for newLatLngBounds.
 */
public class CameraChange {
	public enum Kind {
		scrollBy, zoomIn, zoomOut, zoomTo, zoomBy, newCameraPosition, changeCenter, newLatLngBounds, newLatLngBoundsWithSize
	}

	public Kind kind;
	/** Scroll by pixels. */
	public float scrollX, scrollY;
	public float zoom;
	/** Zoom step for zoomBy. */
	public float zoomAmount;
	public CameraPosition cameraPosition;
	public LatLngBounds bounds;
	public int padding;
	public Point focus;
	public boolean unhandled;

	/** A move to the position at the zoom level. */
	public static CameraChange newCameraPosition(LatLng position, float zoom) {
		CameraChange update = new CameraChange();
		update.kind = Kind.newCameraPosition;
		update.cameraPosition = new CameraPosition(position, zoom);
		return update;
	}
}
