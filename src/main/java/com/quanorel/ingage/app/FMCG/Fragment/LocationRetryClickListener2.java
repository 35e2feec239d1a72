package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocationRetryClickListener2 implements View.OnClickListener {
    final LocationFailedCallback2 owner;

    LocationRetryClickListener2(LocationFailedCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Retry asks the map view to locate again.
        owner.home.circumStoreMap.startLocating();
    }
}
