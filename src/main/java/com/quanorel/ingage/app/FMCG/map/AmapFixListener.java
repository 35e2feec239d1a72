/*
 * Receives AMap location fixes and writes each one into the AmapLocationProvider it was built
 * with: lastPoint in degrees, lastLocation in truncated microdegrees, lastTimestamp from the fix,
 * and a FixAddress with the province, city, district and address text. It then passes that
 * FixAddress to the provider's reverseGeocode. The other four callbacks do nothing.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;

/**
 * Copies each AMap fix into the provider's lastPoint, lastLocation and a FixAddress, then asks the
 * provider to reverse geocode it.
 */
class AmapFixListener implements AMapLocationListener {
	final AmapLocationProvider provider;

	AmapFixListener(AmapLocationProvider provider) {
		this.provider = provider;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// A null fix is dropped without touching the provider, so its previous lastPoint and
		// lastLocation stay in place.
		if (aMapLocation != null) {
			DebugLog.logError("aMapLocation", "" + aMapLocation.getAddress());
			provider.lastPoint = new LatLonPoint(aMapLocation.getLatitude(),
					aMapLocation.getLongitude());

			provider.lastLocation = new JsonLocation();
			// The int cast truncates toward zero, e.g. a latitude of 39.9087654 becomes 39908765.
			provider.lastLocation.latitude = (int) (aMapLocation.getLatitude() * 1e6);
			provider.lastLocation.longitude = (int) (aMapLocation.getLongitude() * 1e6);
			// Uses the fix's own time, unlike the Baidu receiver, which uses the arrival time.
			provider.lastTimestamp = aMapLocation.getTime();

			// FixAddress is an inner class, so it needs the provider as its enclosing instance.
			LocationTracker.FixAddress fixAddress = provider.new FixAddress();
			fixAddress.province = aMapLocation.getProvince();
			fixAddress.city = aMapLocation.getCity();
			fixAddress.district = aMapLocation.getDistrict();
			fixAddress.latitude = aMapLocation.getLatitude();
			fixAddress.longitude = aMapLocation.getLongitude();
			fixAddress.fullAddress = aMapLocation.getAddress();
			fixAddress.address = aMapLocation.getAddress();

			provider.reverseGeocode(fixAddress);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	/**
	 * Only AMapLocation fixes reach the provider; a plain android Location is ignored here.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}
}
