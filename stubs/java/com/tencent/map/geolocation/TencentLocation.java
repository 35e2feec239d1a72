package com.tencent.map.geolocation;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the Tencent location SDK's TencentLocation: an Android fix with the place
 * android.location.Geocoder knows for it (null parts when it knows none).
 */
public class TencentLocation {
	private final Location location;
	private final Address address;

	TencentLocation(Location location, Address address) {
		this.location = location;
		this.address = address;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public float getAccuracy() {
		return location.getAccuracy();
	}

	/** Time of the fix in milliseconds since the epoch. */
	public long getTime() {
		return location.getTime();
	}

	public String getName() {
		return address == null ? null : address.getFeatureName();
	}

	public String getAddress() {
		return address == null ? null : address.getAddressLine(0);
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
}
