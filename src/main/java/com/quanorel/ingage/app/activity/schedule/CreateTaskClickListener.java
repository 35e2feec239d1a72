/*
 * Reports the click and starts the task-creation screen from the schedule list activity, not the
 * detail one, with request code 4, so the result returns to that list activity.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.task.CreateTask;

class CreateTaskClickListener implements View.OnClickListener {

    final Schedule schedule;

    CreateTaskClickListener(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(schedule, CreateTask.class);
        schedule.startActivityForResult(intent, 4);
    }

}
