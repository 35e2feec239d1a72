/*
 * One-shot location listener for HomeFragment. From a non-null fix it takes the city, or the
 * province when the city is empty. If the name ends with the app's "city" label, it drops the
 * final character and requests weather for the rest. It then unregisters itself and stops the
 * client, so startLocation must be called again for another fix.
 */
package com.quanorel.ingage.app.Fragment;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

class HomeLocationListener implements BDLocationListener {
	final HomeFragment homeFragment;

	HomeLocationListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			String city = location.getCity();

			// fall back to the province when no city is known
			if (TextUtils.isEmpty(city)) {
				city = location.getProvince();
				DebugLog.logError("city", city);
			}

			// A name not ending with the label gets no weather request. For example, a
			// five-character name that ends with it is sent as its first four characters.
			if (!TextUtils.isEmpty(city)
					&& city.endsWith(LabelUtils.getLabelFromApp(R.string.city))) {
				homeFragment.loadWeather(city.substring(0, city.length() - 1));
			}

			// Stopping after the first non-null fix keeps the client from delivering further
			// updates.
			if (homeFragment.locationClient != null
					&& homeFragment.locationListener != null) {
				homeFragment.locationClient
						.unRegisterLocationListener(homeFragment.locationListener);
				homeFragment.locationClient.stop();
			}
		}
	}
}
