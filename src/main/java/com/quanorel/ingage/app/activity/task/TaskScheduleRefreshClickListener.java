/*
 * Reloads the finished tasks of TaskScheduleList when its refresh button is tapped and leaves
 * sortMode as it is, unlike TaskScheduleReloadUiRunnable, which resets it to 0 first.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskScheduleRefreshClickListener implements View.OnClickListener {
    final TaskScheduleList scheduleList;

    TaskScheduleRefreshClickListener(TaskScheduleList list) {
        this.scheduleList = list;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        scheduleList.loadFinishedTasks();
    }
}
