package com.baidu.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: an Android fix, with the address parts
 * android.location.Geocoder knows for it when the client's option asked for the address.
 */
public class BDLocation {
	private final Location location;
	private final Address address;

	BDLocation(Location location, Address address) {
		this.location = location;
		this.address = address;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	/** Accuracy radius in metres. */
	public float getRadius() {
		return location.getAccuracy();
	}

	public String getProvince() {
		return address == null ? null : address.getAdminArea();
	}

	public String getCity() {
		return address == null ? null : address.getLocality();
	}

	public String getDistrict() {
		return address == null ? null : address.getSubLocality();
	}

	public String getAddrStr() {
		return address == null ? null : address.getAddressLine(0);
	}
}
