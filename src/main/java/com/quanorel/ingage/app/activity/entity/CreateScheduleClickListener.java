/*
 * Closes the loading dialog and asks ObjectMain to create a schedule. If teamHint is set, it is
 * logged as an analytics event first.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class CreateScheduleClickListener implements View.OnClickListener {

    private final ObjectMain main;

    CreateScheduleClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        main.loadingDialog.dismiss();
        // An empty or null hint sends no event, and the schedule is created either way.
        if (!TextUtils.isEmpty(main.teamHint)) {
            AnalyticsEvents.trackEvent(main, main.teamHint);
        }
        main.createSchedule();
    }
}
