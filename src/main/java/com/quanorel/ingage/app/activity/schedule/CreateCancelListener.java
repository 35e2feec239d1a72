/*
 * Cancel button handler that reports the click to NBSEventTrace and then closes ScheduleCreate
 * without saving anything.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateCancelListener implements View.OnClickListener {
    final ScheduleCreate activity;

    CreateCancelListener(ScheduleCreate scheduleCreate) {
        this.activity = scheduleCreate;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        this.activity.finish();
    }
}
