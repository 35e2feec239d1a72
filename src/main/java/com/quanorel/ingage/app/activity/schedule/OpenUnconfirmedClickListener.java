/*
 * Opens the unconfirmed-schedules screen from the top message bar. It passes the Schedule
 * activity's pending schedules as the "schedules" extra and uses request code 55, so Schedule gets
 * a result back.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenUnconfirmedClickListener implements View.OnClickListener {
    final ScheduleCountCallback parent;

    OpenUnconfirmedClickListener(ScheduleCountCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(parent.schedule, ScheduleUnconfirmed.class);
        intent.putExtra("schedules", parent.schedule.pendingSchedules);
        parent.schedule.startActivityForResult(intent, 55);
    }
}
