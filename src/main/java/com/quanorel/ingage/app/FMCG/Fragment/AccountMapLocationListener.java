/*
 * Handles a new map position for the account fragment. It stores the position as a LatLng and as
 * decimal strings, marks the fragment active, hands a tracked location to the host activity and
 * reloads the list.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.amap.api.maps2d.model.LatLng;
import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;

class AccountMapLocationListener implements ViewCircumStoreMap.OnLocationChangedListener {
    final AccountFragment fragment;

    AccountMapLocationListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes the second tracked location when more than one exists, else the first. An empty list
     * makes that get throw.
     */
    @Override
    public void onLocationChanged(int la, int lo) {
        // coordinates arrive as microdegrees
        fragment.currentLocation = new LatLng((double) la / 1E6, (double) lo / 1E6);
        // Example: la 31230000 gives "31.23".
        fragment.latitude = String.valueOf(la / 1E6);
        fragment.longitude = String.valueOf(lo / 1E6);
        // Setting active makes a later smart view load reload the list.
        fragment.active = true;
        ((AsyncFragmentActivity) fragment.activity).location = fragment.circumStoreMap.locationTracker.locations.get(fragment.circumStoreMap.locationTracker.locations.size() > 1 ? 1 : 0);
        fragment.loadItems(true);

    }
}
