package com.amap.api.services.geocoder;

/** Stand-in for the AMap search SDK's StreetNumber: the street of an address. */
public class StreetNumber {
	private final String street;

	StreetNumber(String street) {
		this.street = street;
	}

	public String getStreet() {
		return street;
	}
}
