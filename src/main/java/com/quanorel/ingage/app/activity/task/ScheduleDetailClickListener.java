/*
 * Opens ScheduleDetail for an item in TaskUnconfirmed, passing the JsonTask as the "schedule"
 * extra. It starts the activity for a result with request code 58, so the reply arrives in
 * TaskUnconfirmed's onActivityResult under that code.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;

class ScheduleDetailClickListener implements View.OnClickListener {

	final TaskUnconfirmed unconfirmed;
	final JsonTask task;

	ScheduleDetailClickListener(TaskUnconfirmed unconfirmed, JsonTask task) {
		this.unconfirmed = unconfirmed;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(unconfirmed, ScheduleDetail.class);
		intent.putExtra("schedule", task);
		unconfirmed.startActivityForResult(intent, 58);
	}
}
