/*
 * Handles a Baidu location fix for the home fragment. It takes the city, or the province when the
 * city is empty, and asks for that place's weather. It then unregisters itself and stops the
 * client, so each startLocation call gives one fix.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class CityLocationListener implements BDLocationListener {
    final FmcgHomeFragment home;

    CityLocationListener(FmcgHomeFragment home) {
        this.home = home;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            String city = bdLocation.getCity();
            if (TextUtils.isEmpty(city)) {
                city = bdLocation.getProvince();
            }
            if (!TextUtils.isEmpty(city) && city.endsWith(LabelUtils.getLabelFromApp(R.string.city))) {
                // Only a name that ends in the city label is used, and substring drops exactly one
                // trailing character before the name goes to loadWeather.
                home.loadWeather(city.substring(0, city.length() - 1));
            }

            if (home.locationClient != null && home.locationListener != null) {
                home.locationClient.unRegisterLocationListener(home.locationListener);
                home.locationClient.stop();
            }
        }
    }
}
