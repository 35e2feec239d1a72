/*
 * Fetches positions through the Tencent location SDK at 5000 ms intervals and feeds each fix into
 * the shared LocationFetcher state, as the Baidu provider does. Coordinates become integer
 * millionths of a degree, the accuracy is kept, and an AddressResult goes to reverseGeocode.
 */
package com.quanorel.ingage.app.activity.map;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class TencentLocationProvider extends LocationFetcher {
	/**
	 * Replaced on every refresh; reset removes whichever listener is current.
	 */
	TencentLocationListener listener;

	public TencentLocationProvider(MapSwitch activity, String sourceId) {
		super(activity, sourceId);

	}

	public class TencentLocationListener2 implements TencentLocationListener {
		/**
		 * 定位信息回调，将返回的位置转换后交给地址解析
		 */
		@Override
		public void onLocationChanged(TencentLocation aLocation, int error, String reason) {
			// The error code and reason are not checked: any non-null location is used.
			if (aLocation != null) {
				DebugLog.logError("tencentLocation", aLocation.getName() + "");
				location = new JsonLocation();
				location.latitude = (int) (aLocation.getLatitude() * 1E6);
				location.longitude = (int) (aLocation.getLongitude() * 1E6);
				accuracy = aLocation.getAccuracy();
				AddressResult result = new AddressResult();
				result.province = aLocation.getProvince();
				result.city = aLocation.getCity();
				result.district = aLocation.getDistrict();
				result.latitude = aLocation.getLatitude();
				result.longitude = aLocation.getLongitude();
				// Unlike the Baidu provider, address holds the place name and formattedAddress
				// holds the full address.
				result.address = aLocation.getName();
				result.formattedAddress = aLocation.getAddress();
				reverseGeocode(result);
			}
		}

		@Override
		public void onStatusUpdate(String name, int status, String desc) {}}

	@Override
	public void refresh() {
		listener = new TencentLocationListener2();
		TencentLocationRequest request = TencentLocationRequest.create().setInterval(5000).setRequestLevel(1);
		TencentLocationManager locationManager = TencentLocationManager.getInstance(activity);
		locationManager.requestLocationUpdates(request, listener);
	}

	@Override
	public void reset() {
		TencentLocationManager locationManager = TencentLocationManager.getInstance(activity);
		locationManager.removeUpdates(listener);
	}}
