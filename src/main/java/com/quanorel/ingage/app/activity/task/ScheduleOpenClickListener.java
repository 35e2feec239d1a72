/*
 * Opens the schedule screen at the task's date, with see_only set to true and the date sent as
 * time.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.schedule.Schedule;

class ScheduleOpenClickListener implements View.OnClickListener
{
	final TaskDetail detail;

	ScheduleOpenClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Intent	intent = new Intent(detail, Schedule.class);
		intent.putExtra("see_only", true);
		intent.putExtra("time", detail.taskDetail.getDate());
		// Request code 33 routes the result to its own branch in the detail activity's
		// onActivityResult.
		detail.startActivityForResult(intent, 33);
	}
}
