/*
 * Reloads the record shown in ObjectMain when the view is clicked.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailRefreshClickListener implements View.OnClickListener {

    private final ObjectMain main;

    DetailRefreshClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Clicks before a detail has loaded are ignored, since there is no record to refresh yet.
        if (main.detail !=null){
            main.refreshData();
        }
    }

}
