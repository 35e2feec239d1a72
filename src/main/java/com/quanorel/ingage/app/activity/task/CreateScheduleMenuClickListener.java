/*
 * Forwards a click to TaskScheduleList.startCreateSchedule after tracing it; the list screen is
 * the listener's only state, so that method alone decides how creation starts.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens schedule creation.
 */
class CreateScheduleMenuClickListener implements View.OnClickListener {

	final TaskScheduleList scheduleList;

	CreateScheduleMenuClickListener(TaskScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		scheduleList.startCreateSchedule();
	}
}
