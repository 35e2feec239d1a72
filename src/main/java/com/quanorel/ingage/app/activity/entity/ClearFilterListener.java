/*
 * Handles a tap that clears the smart view's values for the current filter and rebuilds the screen
 * keys from that view; any exception is caught and dropped.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearFilterListener implements View.OnClickListener {
    final ObjectList entityList;

    ClearFilterListener(ObjectList entityList) {
        this.entityList = entityList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // Values are cleared first so that the rebuild reads the emptied view.
            entityList.smartView.clearValues(entityList.filterId);
            entityList.buildScreenKeys(entityList.smartView);
        } catch (Exception e) {
        }
    }
}
