package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the AMap search SDK's GeocodeAddress. The code never asks for a forward geocode
 * (getFromLocationNameAsyn), so none is made.
 */
public class GeocodeAddress {
	private String formatAddress;
	private LatLonPoint point;

	public String getFormatAddress() {
		return formatAddress;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}
