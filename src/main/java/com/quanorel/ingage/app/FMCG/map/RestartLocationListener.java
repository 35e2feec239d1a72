/*
 * Dialog button handler from LocationTimeoutTask that records the click and restarts the tracker,
 * which fetches again and posts a new 30-second timeout.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RestartLocationListener implements View.OnClickListener {
    final LocationTimeoutTask task;

    RestartLocationListener(LocationTimeoutTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        task.tracker.start();
    }
}
