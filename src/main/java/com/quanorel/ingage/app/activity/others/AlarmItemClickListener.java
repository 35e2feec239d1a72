/*
 * Handles a tap on an alarm entry by opening the detail screen for the item the alarm points at,
 * then finishing the Alarm activity so that pressing back skips it.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;
import com.quanorel.ingage.app.activity.task.TaskDetail;

class AlarmItemClickListener implements View.OnClickListener
{
	final Alarm activity;
	final JsonAlarm jsonAlarm;
	AlarmItemClickListener(Alarm activity, JsonAlarm jsonAlarm) {
		super();
		this.activity = activity;
		this.jsonAlarm = jsonAlarm;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity, TaskDetail.class);
		intent.putExtra("taskId", jsonAlarm.system_item_id);
		// System id 608 switches the target to ScheduleDetail, which receives a JsonSchedule
		// carrying only the item id; the taskId extra set above is lost because the intent is
		// replaced.
		if(608L == jsonAlarm.system_id)
		{
			intent = new Intent(activity, ScheduleDetail.class);
			JsonSchedule jsonSchedule = new JsonSchedule();
			jsonSchedule.id = jsonAlarm.system_item_id;
			intent.putExtra("schedule", jsonSchedule);
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
