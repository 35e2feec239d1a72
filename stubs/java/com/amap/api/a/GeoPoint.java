package com.amap.api.a;

/** Stand-in for the AMap 2D map SDK's geo point in integer millionths of a degree. */
public class GeoPoint {
	public final int latitudeE6;
	public final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
}
