/*
 * Fetches positions through the Baidu location client and feeds each fix into the shared
 * LocationFetcher state. The raw fix becomes a JsonLocation in integer millionths of a degree and
 * its radius becomes the accuracy. An AddressResult built from the same fix goes to
 * reverseGeocode.
 */
package com.quanorel.ingage.app.activity.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;

public class BaiduLocationProvider extends LocationFetcher {
	private LocationClient locationClient;
	BDLocationListener listener = new BaiduLocationListener();

	public BaiduLocationProvider(MapSwitch activity, String sourceId) {
		super(activity, sourceId);

	}

	public class BaiduLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation aLocation) {
			if (aLocation != null) {
				DebugLog.logError("aMapLocation", aLocation.getAddrStr() + "");
				location = new JsonLocation();
				// Scaling by 1E6 and then casting truncates toward zero, so 31.2304567 is stored
				// as 31230456.
				location.latitude = (int) (aLocation.getLatitude() * 1E6);
				location.longitude = (int) (aLocation.getLongitude() * 1E6);
				accuracy = aLocation.getRadius();
				AddressResult result = new AddressResult();
				result.province = aLocation.getProvince();
				result.city = aLocation.getCity();
				result.district = aLocation.getDistrict();
				result.latitude = aLocation.getLatitude();
				result.longitude = aLocation.getLongitude();
				result.address = aLocation.getAddrStr();
				result.formattedAddress = aLocation.getAddrStr();
				reverseGeocode(result);
			}
		}
	}

	@Override
	public void refresh() {
		try {
			// A new client is built on every refresh. Any exception during setup or start is
			// swallowed, so the provider then stays silent and reports no error.
			locationClient = new LocationClient(activity);
			LocationClientOption option = new LocationClientOption();// 设置定位参数
			option.setIsNeedAddress(true);
			locationClient.setLocOption(option);
			// 注册位置监听器
			locationClient.registerLocationListener(listener);
			locationClient.start();
		} catch (Exception e) {}
	}

	@Override
	public void reset() {
		// The client is stopped but the field keeps it; a later refresh replaces it with a new
		// one.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(listener);
			locationClient.stop();
		}
	}
}
