/*
 * Opens ObjectMain's activity type dialog when the action view is tapped, after passing the click
 * to the tracing hook.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ObjectMainActionClickListener implements View.OnClickListener {
    final ObjectMain main;

    ObjectMainActionClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.main.showActivityTypeDialog();
    }
}
