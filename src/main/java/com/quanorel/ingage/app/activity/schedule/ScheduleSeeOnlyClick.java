/*
 * Opens the Schedule screen with "see_only" set to true and the open schedule's startDate as
 * "time". The result returns under request code 33.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScheduleSeeOnlyClick implements View.OnClickListener {
    
    final ScheduleDetail scheduleDetail;
    
    ScheduleSeeOnlyClick(ScheduleDetail scheduleDetail) {
        super();
        this.scheduleDetail = scheduleDetail;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent checkTimeShift = new Intent(scheduleDetail, Schedule.class);
        checkTimeShift.putExtra("see_only", true);
        checkTimeShift.putExtra("time", scheduleDetail.schedule.startDate);
        scheduleDetail.startActivityForResult(checkTimeShift, 33);
    }
    
}
