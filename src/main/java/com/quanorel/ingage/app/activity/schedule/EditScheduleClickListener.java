/*
 * Opens the schedule create screen with the loaded schedule and schedule_modify set to true. The
 * outcome returns to the detail activity under request code 60.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditScheduleClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    EditScheduleClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(detail, ScheduleCreate.class);
        intent.putExtra("schedule", detail.schedule);
        intent.putExtra("schedule_modify", true);
        detail.startActivityForResult(intent, 60);
    }

}
