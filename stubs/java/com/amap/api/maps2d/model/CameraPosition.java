package com.amap.api.maps2d.model;

/** Stand-in for the AMap 2D map SDK's CameraPosition: the centre and zoom level of a map. */
public final class CameraPosition {
	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
