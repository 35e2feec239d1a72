package com.amap.api.services.geocoder;

import java.util.List;

/**
 * Stand-in for the AMap search SDK's GeocodeResult. The code never asks for a forward geocode,
 * so none is made.
 */
public class GeocodeResult {
	private List<GeocodeAddress> addresses;

	public List<GeocodeAddress> getGeocodeAddressList() {
		return addresses;
	}
}
