/*
 * Turns a map location update, given as integer degrees times one million, into a LatLng and asks
 * NearAccount to load nearby accounts for that point.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import com.amap.api.maps2d.model.LatLng;
import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;

class NearbyLocationListener implements ViewCircumStoreMap.OnLocationChangedListener {

    final NearAccount nearAccount;

    NearbyLocationListener(NearAccount nearAccount) {
        this.nearAccount = nearAccount;
    }

    @Override
    public void onLocationChanged(int latitude, int longitude) {
        // Dividing by 1E6 recovers degrees, so 31230000 becomes 31.23. The raw integers are passed
        // on together with the LatLng.
        LatLng ll = new LatLng((double) latitude / 1E6, (double) longitude / 1E6);
        nearAccount.loadNearbyAccounts(latitude, longitude, ll);
    }

}
