/*
 * Retry action for the location-failed dialog: it reports the click to NBSEventTrace, then reaches
 * the fragment through the dialog's callback and restarts locating on its store map.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocationRetryClickListener implements View.OnClickListener {
    final LocationFailedCallback parent;

    LocationRetryClickListener(LocationFailedCallback locationFailedCallback) {
        parent = locationFailedCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.fragment.storeMap.startLocating();
    }
}
