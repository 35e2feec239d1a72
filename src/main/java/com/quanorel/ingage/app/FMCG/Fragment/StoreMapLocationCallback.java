/*
 * On a location change, copies the store map's chosen fix to both the hosting activity and the
 * fragment. It flags a pending refresh even when no fix exists yet.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;

class StoreMapLocationCallback implements ViewCircumStoreMap.OnLocationChangedListener {
    final FmcgChartHomeFragment fragment;

    StoreMapLocationCallback(FmcgChartHomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onLocationChanged(int i, int i2) {
        fragment.pendingRefresh = true;
        if (fragment.storeMap.locationTracker.locations.size() == 0) {
            return;
        }
        // The second entry is used whenever more than one exists: 3 locations give index 1, and a
        // single one gives index 0.
        int index = fragment.storeMap.locationTracker.locations.size() > 1 ? 1 : 0;
        ((AsyncFragmentActivity) fragment.activity).location = fragment.storeMap.locationTracker.locations.get(index);
        fragment.location = fragment.storeMap.locationTracker.locations.get(index);
    }
}
