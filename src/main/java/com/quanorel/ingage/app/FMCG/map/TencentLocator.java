/*
 * Feeds a LocationTracker from Tencent's location manager. fetchLocation registers this object for
 * repeating updates. Each callback overwrites lastLocation and lastTimestamp and passes a
 * FixAddress to reverseGeocode. cancelRequest unregisters the object.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * Tracker fed by the Tencent location SDK. Each fix is stored and reverse geocoded like the AMap
 * and Baidu trackers do.
 */
public class TencentLocator extends LocationTracker implements TencentLocationListener {

	public TencentLocator(Activity activity, String name) {
		super(activity, name);
	}

	@Override
	public void fetchLocation() {
		// An update every 5000 ms at request level 1, until cancelRequest runs.
		TencentLocationRequest request = TencentLocationRequest.create().setInterval(5000).setRequestLevel(1);
		TencentLocationManager.getInstance(activity).requestLocationUpdates(request, this);
	}

	@Override
	public void cancelRequest() {
		// Removal is skipped when there is no activity, because the manager is obtained from it.
		if (activity != null) {
			TencentLocationManager.getInstance(activity).removeUpdates(this);
		}
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		// A null location is dropped, and the previous fix and timestamp stay in place.
		if (location != null) {
			DebugLog.logError("tencentLocation", "" + location.getAddress());
			// Stored as truncated microdegrees, e.g. 31.2304 becomes 31230400.
			lastLocation = new JsonLocation();
			lastLocation.latitude = (int) (location.getLatitude() * 1e6);
			lastLocation.longitude = (int) (location.getLongitude() * 1e6);
			lastTimestamp = location.getTime();

			// No qualifier is needed because this method runs inside the tracker instance that
			// encloses FixAddress.
			FixAddress fixAddress = new FixAddress();
			fixAddress.province = location.getProvince();
			fixAddress.city = location.getCity();
			fixAddress.district = location.getDistrict();
			// The fix keeps degrees while lastLocation above holds microdegrees. The address and
			// the full address both take the SDK's address text.
			fixAddress.latitude = location.getLatitude();
			fixAddress.longitude = location.getLongitude();
			fixAddress.fullAddress = location.getAddress();
			fixAddress.address = location.getAddress();

			// lastLocation and lastTimestamp are already updated before reverseGeocode receives
			// the fix.
			reverseGeocode(fixAddress);
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}
}
