/*
 * Records the tap through NBSEventTrace and does nothing else, so the click ends here without
 * changing ScheduleDetail.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScheduleDetailEmptyClick implements View.OnClickListener {
    
    final ScheduleDetail scheduleDetail;
    
    ScheduleDetailEmptyClick(ScheduleDetail scheduleDetail) {
        super();
        this.scheduleDetail = scheduleDetail;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
    
}
