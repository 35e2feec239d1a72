/*
 * Receives fixes from the AMap location service on behalf of an AMapLocator and writes them into
 * that locator's shared state: the current point, the last location in micro-degrees and the
 * accuracy. It then packs the place fields into a LocationInfo and hands it to reverseGeocode. The
 * four platform Location callbacks are empty; only the AMapLocation overload does any work.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;

class AMapLocationCallback implements AMapLocationListener {

	final AMapLocator owner;

	AMapLocationCallback(AMapLocator owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationChanged(Location arg0) {

	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation != null) {
			DebugLog.logError("aMapLocation", aMapLocation.getAddress() + "");
			owner.currentPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
			owner.lastLocation = new JsonLocation();
			// Coordinates are kept as degrees times one million and truncated by the int cast, so
			// 31.2304567 becomes 31230456.
			owner.lastLocation.latitude = (int) (aMapLocation.getLatitude() * 1E6);
			owner.lastLocation.longitude = (int) (aMapLocation.getLongitude() * 1E6);
			owner.accuracy = aMapLocation.getAccuracy();
			// LocationInfo is an inner class of LocationProvider, so it has to be created through
			// the owner instance.
			LocationProvider.LocationInfo info = owner.new LocationInfo();
			info.province = aMapLocation.getProvince();
			info.city = aMapLocation.getCity();
			info.district = aMapLocation.getDistrict();
			info.latitude = aMapLocation.getLatitude();
			info.longitude = aMapLocation.getLongitude();
			info.name = aMapLocation.getAddress();
			info.address = aMapLocation.getAddress();
			// reverseGeocode also stops location updates, so after the first non-null fix the
			// locator stops asking for more.
			owner.reverseGeocode(info);
		}
	}
}
