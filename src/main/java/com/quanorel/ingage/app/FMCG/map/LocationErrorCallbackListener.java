/*
 * Dialog button handler from LocationTimeoutTask: it records the click with the tracing agent,
 * then reports the failure through the tracker's LocationCallback.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocationErrorCallbackListener implements View.OnClickListener {
    final LocationTimeoutTask task;

    LocationErrorCallbackListener(LocationTimeoutTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        task.tracker.callback.onFailed();
    }
}
