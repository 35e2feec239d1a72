/*
 * Location provider backed by the Tencent location SDK. startLocating creates a fresh
 * TencentLocationCallback and requests updates every 5000 ms, and stopLocating unregisters that
 * callback. Each non-null fix updates lastLocation and accuracy and is handed to reverseGeocode as
 * a LocationInfo. Unlike the AMap source, the place name and the address come from separate SDK
 * fields.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class TencentLocator extends LocationProvider {
	TencentLocationListener locationListener;

	public TencentLocator(QuickSignMapSwicth activityIn, String selectedRecordIn) {
		super(activityIn, selectedRecordIn);
	}

	@Override
	public void startLocating() {
		// The field keeps the latest listener so that stopLocating unregisters the same instance.
		locationListener = new TencentLocationCallback();

		TencentLocationRequest request = TencentLocationRequest.create().setInterval(5000).setRequestLevel(1);
		TencentLocationManager.getInstance(activity).requestLocationUpdates(request, locationListener);
	}

	@Override
	public void stopLocating() {
		TencentLocationManager.getInstance(activity).removeUpdates(locationListener);
	}

	public class TencentLocationCallback implements TencentLocationListener {

		@Override
		public void onLocationChanged(TencentLocation location, int error, String reason) {
			if (location != null) {
				DebugLog.logError("tencentLocation", location.getName() + "");
				lastLocation = new JsonLocation();
				// Micro-degrees, truncated by the cast: 22.5431289 becomes 22543128.
				lastLocation.latitude = (int) (location.getLatitude() * 1E6);
				lastLocation.longitude = (int) (location.getLongitude() * 1E6);
				accuracy = location.getAccuracy();
				LocationInfo info = new LocationInfo();
				info.province = location.getProvince();
				info.city = location.getCity();
				info.district = location.getDistrict();
				info.latitude = location.getLatitude();
				info.longitude = location.getLongitude();
				// The name comes from getName, not the address, so the "-1" entry in the list
				// shows the SDK's place name.
				info.name = location.getName();
				info.address = location.getAddress();
				// reverseGeocode stops locating, so only the first non-null fix of each start gets
				// geocoded.
				reverseGeocode(info);
			}
		}

		@Override
		public void onStatusUpdate(String name, int status, String desc) {
		}
	}
}
