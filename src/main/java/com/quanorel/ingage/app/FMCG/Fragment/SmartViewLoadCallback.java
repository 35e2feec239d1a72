/*
 * Stores the loaded smart view on the AccountFragment and builds its sift conditions from it. The
 * list is cleared and reloaded only when the fragment is active or its map exists.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.activity.task.ResultHandler;

class SmartViewLoadCallback extends ResultHandler {
    final AccountFragment fragment;

    SmartViewLoadCallback(AccountFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        fragment.smartView = (JsonSmartView) jsonElement;
        fragment.setupSiftConditions();
        // When neither holds, only the conditions are set up and the list keeps its rows.
        if (fragment.active || fragment.circumStoreMap.getAMap() != null) {
            fragment.titles.clear();
            fragment.loadItems(true);
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
