/*
 * Only logs the tap with NBSEventTrace; the held ScheduleDetail is not touched, so tapping the
 * view has no visible effect.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScheduleDetailIdleClick implements View.OnClickListener {
    
    final ScheduleDetail scheduleDetail;
    
    ScheduleDetailIdleClick(ScheduleDetail scheduleDetail) {
        super();
        this.scheduleDetail = scheduleDetail;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
    
}
