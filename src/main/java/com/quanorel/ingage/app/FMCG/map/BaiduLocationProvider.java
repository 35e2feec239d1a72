/*
 * Feeds a LocationTracker from the Baidu location client. fetchLocation builds a LocationClient
 * that asks for address data and registers a BaiduLocationReceiver. The receiver's callback writes
 * lastLocation and lastTimestamp into the tracker and passes a FixAddress built from the fix to
 * reverseGeocode. cancelRequest unregisters the same receiver and stops the client.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;

public class BaiduLocationProvider extends LocationTracker {

	public BaiduLocationProvider(Activity activity, String name) {
		super(activity, name);
	}

	private LocationClient locationClient;

	/**
	 * A single receiver instance is kept so that cancelRequest can unregister the same object
	 * fetchLocation registered.
	 */
	BDLocationListener locationListener = new BaiduLocationReceiver();

	/**
	 * As an inner class it writes directly into this tracker's inherited fields and can build
	 * FixAddress without an explicit outer instance.
	 */
	public class BaiduLocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(final BDLocation aMapLocation) {
			// Null fixes are ignored, leaving the previous lastLocation and lastTimestamp in
			// place.
			if (aMapLocation != null) {
				DebugLog.logError("aMapLocation", "" + aMapLocation.getAddrStr());
				lastLocation = new JsonLocation();
				// Stored as truncated microdegrees, e.g. 31.2304 becomes 31230400, while fixAddress
				// keeps plain degrees.
				lastLocation.latitude = (int) (aMapLocation.getLatitude() * 1e6);
				lastLocation.longitude = (int) (aMapLocation.getLongitude() * 1e6);
				// BDLocation gives the fix time only as text, so the time it arrived stands for it.
				lastTimestamp = System.currentTimeMillis();

				FixAddress fixAddress = new FixAddress();
				fixAddress.province = aMapLocation.getProvince();
				fixAddress.city = aMapLocation.getCity();
				fixAddress.district = aMapLocation.getDistrict();
				fixAddress.latitude = aMapLocation.getLatitude();
				fixAddress.longitude = aMapLocation.getLongitude();
				fixAddress.fullAddress = aMapLocation.getAddrStr();
				fixAddress.address = aMapLocation.getAddrStr();

				reverseGeocode(fixAddress);
			}
		}
	}

	@Override
	public void fetchLocation() {
		locationClient = new LocationClient(activity);
		LocationClientOption option = new LocationClientOption();
		// Address data is needed because the receiver copies province, city, district and address
		// text into FixAddress.
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
	}

	@Override
	public void cancelRequest() {
		// Does nothing if fetchLocation has not run. The field is left set after the client stops.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
	}

}
