/*
 * Handles the server reply to a schedule deletion started by ScheduleDeleteClickListener, and
 * refreshes TaskScheduleList through that listener.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

class ScheduleDeleteCallback extends ResultHandler {

	final ScheduleDeleteClickListener owner;

	ScheduleDeleteCallback(ScheduleDeleteClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonActionResult result = (JsonActionResult) element;

		// A null reply or an empty scode does nothing at all. Otherwise, "0" reloads both lists,
		// resyncs alarms and shows a success toast. Any other code is shown as a toast of the
		// message StringResources maps it to.
		if (result != null && StringUtils.isNotEmpty(result.scode)) {
			if ("0".equals(result.scode)) {
				owner.scheduleList.loadToDoTasks();
				owner.scheduleList.loadFinishedTasks();

				AlarmHelper.trySyncAlarms(owner.scheduleList.getApplicationContext());
				
				LabelUtils.makeResToast(owner.scheduleList, R.string.schedule_delete_success, 0).show();
			} else {
				LabelUtils.makeLabelToast(owner.scheduleList, StringResources.getStringByName(getContext(), result.scode), 0).show();
			}
		}
	}

	@Override
	protected void onErrorHandled() {}
}
