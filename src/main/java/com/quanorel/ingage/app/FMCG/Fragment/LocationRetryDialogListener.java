/*
 * Handles a click in the location-failure dialog. It resets the fragment's locateRetryCount to 0,
 * so three automatic retries are allowed again, and then starts locating.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocationRetryDialogListener implements View.OnClickListener {
    final LocationRetryCallback parent;

    LocationRetryDialogListener(LocationRetryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.fragment.locateRetryCount = 0;
        parent.fragment.circumStoreMap.startLocating();
    }
}
