package com.amap.api.maps2d.model;

/** Stand-in for the AMap 2D map SDK's CircleOptions: a circle the map keeps (not drawn). */
public final class CircleOptions {
	LatLng center;
	double radius;

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	public CircleOptions radius(double radius) {
		this.radius = radius;
		return this;
	}

	/** Nothing is drawn, so colours and stroke are not kept. */
	public CircleOptions fillColor(int color) {
		return this;
	}

	public CircleOptions strokeColor(int color) {
		return this;
	}

	public CircleOptions strokeWidth(float width) {
		return this;
	}
}
