/*
 * Accepts one unconfirmed schedule from its list row. The row's JsonSchedule and view are captured
 * when the listener is built and passed to ScheduleUnconfirmed.acceptSchedule on tap, so each row
 * acts only on its own schedule.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;

class ScheduleUnconfirmedConfirmClick implements View.OnClickListener {
    
    final JsonSchedule schedule;
    
    final View view;
    
    final ScheduleUnconfirmed unconfirmed;
    
    ScheduleUnconfirmedConfirmClick(ScheduleUnconfirmed unconfirmed, JsonSchedule schedule, View view) {
        super();
        this.unconfirmed = unconfirmed;
        this.schedule = schedule;
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        unconfirmed.acceptSchedule(schedule, view);
    }
    
}
