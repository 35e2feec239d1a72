package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens task creation.
 */
class FirstActionClickListener implements View.OnClickListener {

	final TaskScheduleList scheduleList;

	FirstActionClickListener(TaskScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		scheduleList.startCreateTask();
	}
}
