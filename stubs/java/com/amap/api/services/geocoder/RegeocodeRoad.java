package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the AMap search SDK's RegeocodeRoad: a road near a point. Geocoder reports no
 * roads, so the stand-in's results hold none.
 */
public class RegeocodeRoad {
	private String id;
	private String name;
	private LatLonPoint point;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public LatLonPoint getLatLngPoint() {
		return point;
	}
}
