/*
 * Accepts the schedule shown in ScheduleDetail by passing STATUS_ACCEPTED, narrowed to a short, to
 * respondToSchedule with null as the second argument.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScheduleDetailAcceptClick implements View.OnClickListener {

	final ScheduleDetail scheduleDetail;

	ScheduleDetailAcceptClick(ScheduleDetail scheduleDetail) {
		super();
		this.scheduleDetail = scheduleDetail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		scheduleDetail.respondToSchedule(ScheduleDetail.STATUS_ACCEPTED.shortValue(), null);
	}
}
