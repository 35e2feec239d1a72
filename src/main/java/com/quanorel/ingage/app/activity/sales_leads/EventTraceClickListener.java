/*
 * Click handler whose only action is passing the clicked view to NBSEventTrace.onClickEvent,
 * leaving the screen unchanged.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EventTraceClickListener implements View.OnClickListener {

    final Transformation activity;

    EventTraceClickListener(Transformation transformation) {
        this.activity = transformation;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
