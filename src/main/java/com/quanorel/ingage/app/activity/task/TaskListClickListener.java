/*
 * Handles clicks for a TaskList view by only reporting them to NBSEventTrace; no further action is
 * taken.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskListClickListener implements View.OnClickListener {

    final TaskList list;


    TaskListClickListener(TaskList taskList) {
        list = taskList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
