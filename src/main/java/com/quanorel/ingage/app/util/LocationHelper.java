/*
 * Runs one shared AMap location session. start stores the callback and the stop-after-first flag
 * and requests updates through LocationManagerProxy; LocationListenerImpl receives the fixes and
 * reads those fields back; stop removes the listener and releases the manager.
 */
package com.quanorel.ingage.app.util;

import android.content.Context;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.quanorel.ingage.app.JsonElement.JsonLocation;

public class LocationHelper
{

	// 获取地址回调接口
	public interface LocationCallback
	{
		public void onLocationReceived(JsonLocation location);

		public void onLocationFailed();
	}

	public static LocationHelper instance;

	public LocationHelper()
	{
		locationManager = null;
	}

	public static LocationHelper getInstance()
	{
		if(instance == null)
			instance = new LocationHelper();
		return instance;
	}

	@SuppressWarnings("deprecation")
	public void start(Context context, boolean stopAfterFirst, LocationCallback callback)
	{
		this.callback = callback;
		this.stopAfterFirst = stopAfterFirst;

		locationManager = LocationManagerProxy.getInstance(context);
		// The "lbs" provider is asked for updates with a minimum interval of 5000 ms and a minimum
		// distance of 10 m.
		locationManager.requestLocationUpdates(
				"lbs", 5000, 10, locationListener);

	}

	@SuppressWarnings("deprecation")
	public void stop()
	{
		// The null check lets stop run before start, or twice in a row, without effect.
		if(locationManager != null)
		{
			locationManager.removeUpdates(locationListener);
			locationManager.destroy();
			locationManager.destory();
		}

		locationManager = null;
	}

	private LocationManagerProxy locationManager;
	AMapLocationListener locationListener = new LocationListenerImpl(this);
	LocationCallback callback;
	boolean stopAfterFirst;
	
	{
				// This instance initializer runs before the constructor body, so by default the
				// first fix stops the session.
				locationManager = null;
				stopAfterFirst = true;
			}
}
