/*
 * Connects one view click to ScheduleDetail.showRejectDialog after the tracing call, holding only
 * the final reference to the detail screen passed in at construction.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The click opens the reject dialog. Nothing is reloaded here.
 */
class ScheduleDetailRejectClick implements View.OnClickListener {

	final ScheduleDetail scheduleDetail;

	ScheduleDetailRejectClick(ScheduleDetail scheduleDetail) {
		super();
		this.scheduleDetail = scheduleDetail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.scheduleDetail.showRejectDialog();
	}
}
