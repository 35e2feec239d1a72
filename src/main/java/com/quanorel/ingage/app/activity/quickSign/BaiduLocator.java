/*
 * Adapts the Baidu location SDK to LocationProvider. startLocating builds and starts a
 * LocationClient that asks for addresses. Each non-null fix delivered to LocationReceiver updates
 * the inherited lastLocation and accuracy, then passes a LocationInfo to reverseGeocode.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;

public class BaiduLocator extends LocationProvider{
	private LocationClient client;
	public BaiduLocator(QuickSignMapSwicth activity,String id) {
		super(activity,id);
	}

	@Override
	public void startLocating() {
		// A new client is built on every start, so before the first startLocating the client is
		// null and stopLocating does nothing.
		client = new LocationClient(activity);	
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.registerLocationListener(new LocationReceiver());
		client.start();
	}
	@Override
	public void stopLocating() {
		if (client != null){
			client.unRegisterLocationListener(new LocationReceiver());
			client.stop();
		}
	}
	
	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation aMapLocation) {
			if (aMapLocation != null) {
				DebugLog.logError("aMapLocation", "" + aMapLocation.getAddrStr());
				lastLocation = new JsonLocation();
				// Coordinates are kept as integer micro-degrees, for example 120.5 becomes
				// 120500000, and the cast truncates the fraction.
				lastLocation.latitude = (int) (aMapLocation.getLatitude() * 1000000);
				lastLocation.longitude = (int) (aMapLocation.getLongitude() * 1000000);
				// The radius becomes the shared accuracy, which the map activity uses as the
				// marker's accuracy circle radius and shows in its title.
				accuracy=aMapLocation.getRadius();
				LocationInfo result=new LocationInfo();
				result.province=aMapLocation.getProvince();
				result.city=aMapLocation.getCity();
				result.district=aMapLocation.getDistrict();
				result.latitude=aMapLocation.getLatitude();
				result.longitude=aMapLocation.getLongitude();
				// Name and address both take the full address string.
				result.name=aMapLocation.getAddrStr();
				result.address=aMapLocation.getAddrStr();
				reverseGeocode(result);
			}
		}
	}

}
