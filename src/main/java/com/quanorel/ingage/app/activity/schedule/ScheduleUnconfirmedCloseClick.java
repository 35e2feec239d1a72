/*
 * Finishes the ScheduleUnconfirmed screen on tap with no result set, so unless one was set earlier
 * the caller receives RESULT_CANCELED.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScheduleUnconfirmedCloseClick implements View.OnClickListener {
    
    final ScheduleUnconfirmed unconfirmed;
    
    ScheduleUnconfirmedCloseClick(ScheduleUnconfirmed unconfirmed) {
        super();
        this.unconfirmed = unconfirmed;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        unconfirmed.finish();
    }
    
}
