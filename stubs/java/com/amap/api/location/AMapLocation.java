package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the AMap location SDK's AMapLocation: an Android fix with the address parts
 * that android.location.Geocoder knows for it (null when it knows none).
 */
public class AMapLocation extends Location {
	private final Address address;

	public AMapLocation(Location location, Address address) {
		super(location);
		this.address = address;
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

	public String getAddress() {
		return address == null ? null : address.getAddressLine(0);
	}
}
