/*
 * Handles the retry button of the location-failed dialog by restarting locating on the NearAccount
 * map, which it reaches through the LocationFailedCallback that created it.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener {

    final LocationFailedCallback callback;

    RetryClickListener(LocationFailedCallback locationFailedCallback) {
        callback = locationFailedCallback;

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        callback.nearAccount.map.startLocating();
    }
}
