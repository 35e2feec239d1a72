/*
 * Opens ScheduleDetail for the unconfirmed schedule captured with this row, passing the
 * JsonSchedule object itself as the "schedule" extra. The detail screen reports back to
 * ScheduleUnconfirmed under request code 58.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;

class ScheduleUnconfirmedItemClick implements View.OnClickListener {
    
    final JsonSchedule schedule;
    
    final ScheduleUnconfirmed unconfirmed;
    
    ScheduleUnconfirmedItemClick(ScheduleUnconfirmed unconfirmed, JsonSchedule schedule) {
        super();
        this.unconfirmed = unconfirmed;
        this.schedule = schedule;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(unconfirmed, ScheduleDetail.class);
        intent.putExtra("schedule", schedule);
        unconfirmed.startActivityForResult(intent, 58);
    }
    
}
