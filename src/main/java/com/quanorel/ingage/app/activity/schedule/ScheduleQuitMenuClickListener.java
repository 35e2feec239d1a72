/*
 * Reports the click and asks the detail activity to show its quit dialog; what that dialog does is
 * left to the activity.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScheduleQuitMenuClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    ScheduleQuitMenuClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        detail.showQuitDialog();
    }

}
