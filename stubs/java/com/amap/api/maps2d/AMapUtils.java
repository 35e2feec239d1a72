package com.amap.api.maps2d;

import android.location.Location;

import com.amap.api.maps2d.model.LatLng;

/** Stand-in for the AMap 2D map SDK's AMapUtils. */
public class AMapUtils {
	/** Straight-line distance in metres, on the WGS84 ellipsoid (android.location.Location). */
	public static float calculateLineDistance(LatLng from, LatLng to) {
		float[] results = new float[1];
		Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
		return results[0];
	}
}
