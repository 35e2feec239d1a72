package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScheduleRefreshClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    ScheduleRefreshClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The click only opens the quit dialog; no refresh happens here.
        detail.showQuitDialog();
    }

}
