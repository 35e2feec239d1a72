/*
 * Opens ScheduleCreate for the day shown on the Schedule activity, passing its color types and the
 * current date in milliseconds, plus the belongId and objectId pair only when belongId is
 * non-zero; the result comes back under request code 4, the same code ScheduleTouchListener uses
 * for task details.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScheduleCreateClickListener implements View.OnClickListener {
    final Schedule schedule;

    ScheduleCreateClickListener(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(this.schedule, ScheduleCreate.class);
        intent.putExtra("scheduleColorType", this.schedule.colorTypes);
        if (this.schedule.belongId != 0) {
            intent.putExtra("belongId", this.schedule.belongId);
            intent.putExtra("objectId", this.schedule.objectId);
        }
        intent.putExtra("time", this.schedule.currentDate.getTimeInMillis());
        this.schedule.startActivityForResult(intent, 4);
    }
}
