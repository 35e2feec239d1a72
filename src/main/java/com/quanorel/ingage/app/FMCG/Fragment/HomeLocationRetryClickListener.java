/*
 * Retry handler for the location-failed dialog: it records the click with the NBS tracer, then
 * goes through the callback's home fragment to reach its circumStoreMap.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HomeLocationRetryClickListener implements View.OnClickListener {
    final HomeLocationFailedCallback owner;

    HomeLocationRetryClickListener(HomeLocationFailedCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Retry asks the map view to locate again.
        owner.home.circumStoreMap.startLocating();
    }
}
