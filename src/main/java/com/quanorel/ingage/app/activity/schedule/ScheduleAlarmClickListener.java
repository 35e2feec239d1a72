/*
 * Sends a view click to ScheduleDetail.showAlarmDialog after tracing it, holding only the detail
 * screen it was built with, so all dialog state stays in that activity.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScheduleAlarmClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    ScheduleAlarmClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The click only calls showAlarmDialog on the detail screen.
        detail.showAlarmDialog();
    }

}
