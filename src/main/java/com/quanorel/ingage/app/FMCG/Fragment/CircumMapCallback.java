/*
 * Passes map location updates on to the home fragment. Integer coordinates in millionths of a
 * degree become a LatLng (31230416 becomes 31.230416), and both forms go to loadNearbyTerminals.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.amap.api.maps2d.model.LatLng;
import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;

class CircumMapCallback implements ViewCircumStoreMap.OnLocationChangedListener {
    final FmcgHomeFragment home;

    CircumMapCallback(FmcgHomeFragment home) {
        this.home = home;
    }

    @Override
    public void onLocationChanged(int latitude, int longitude) {
        LatLng location = new LatLng(latitude / 1e6, longitude / 1e6);
        home.loadNearbyTerminals(latitude, longitude, location);
    }
}
