/*
 * Traces a click, then calls TaskScheduleList.startCreateTask; the list screen passed in at
 * construction is its only state, so that method alone starts task creation.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens task creation.
 */
class CreateTaskMenuClickListener implements View.OnClickListener {

	final TaskScheduleList scheduleList;

	CreateTaskMenuClickListener(TaskScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		scheduleList.startCreateTask();
	}
}
