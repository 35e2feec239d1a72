/*
 * On pull-to-refresh, resets locateRetryCount and restarts locating if the map exists, or reloads
 * terminals if not. In both cases it then reloads the list with loadItems(true).
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.core.widget.ManualListView;

class MapListRefreshListener implements ManualListView.OnRefreshListener {
    final AccountFragment fragment;

    MapListRefreshListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.locateRetryCount = 0;
        if (fragment.circumStoreMap.getAMap() == null) {
            fragment.reloadTerminals();
        } else {
            fragment.circumStoreMap.startLocating();
        }
        fragment.loadItems(true);
    }
}
