/*
 * Reports which location providers are on. countEnabledProviders returns 0, 1 or 2 for GPS and
 * network, matching the PROVIDER_ constants. getBestLocationProvider asks LocationManager for the
 * best enabled provider at coarse accuracy.
 */
package com.quanorel.ingage.core.util;

import android.location.Criteria;
import android.location.LocationManager;

public class LocationUtils {
	public static final int PROVIDER_NONE = 0;
	public static final int PROVIDER_SINGLE = 1;
	public static final int PROVIDER_DUAL = 2;
	
	/**
	 * 返回已启用的定位提供者数量。
	 */
	public static int countEnabledProviders(LocationManager lm) {
		int retCnt = 0;
		if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			retCnt++;
		}
		if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			retCnt++;
		}
		return retCnt;
	}

	/**
	 * 返回最佳地址提供者
	 */
	public static String getBestLocationProvider(LocationManager lm) {
		Criteria c = new Criteria();
		c.setAccuracy(Criteria.ACCURACY_COARSE);
		// true limits the choice to enabled providers.
		return lm.getBestProvider(c, true);
	}

}
