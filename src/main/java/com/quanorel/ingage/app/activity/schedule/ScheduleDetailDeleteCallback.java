/*
 * Handles the server reply to the delete request that ScheduleDeleteConfirmClick sends. A "0" code
 * resyncs alarms and closes ScheduleDetail with RESULT_OK, the schedule id and can_delete = true.
 * Any other code is shown as a toast, and the screen stays open.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

class ScheduleDetailDeleteCallback extends ResultHandler {

	final ScheduleDeleteConfirmClick deleteListener;

	ScheduleDetailDeleteCallback(ScheduleDeleteConfirmClick deleteListener,
			Context context) {
		super(context);
		this.deleteListener = deleteListener;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult actionResult = (JsonActionResult) result;
		// A null result, or a code that isNotEmpty rejects, is ignored: no result, no toast, and
		// the screen stays open.
		if (actionResult == null || !StringUtils.isNotEmpty(actionResult.scode)) {
			return;
		}
		if ("0".equals(actionResult.scode)) {
			Intent data = new Intent();
			data.putExtra("schedule",
					this.deleteListener.scheduleDetail.schedule.id);
			data.putExtra("can_delete", true);
			this.deleteListener.scheduleDetail.setResult(Activity.RESULT_OK, data);
			// Alarms are resynced through the application context, not the activity that finishes
			// on the next step.
			AlarmHelper.trySyncAlarms(this.deleteListener.scheduleDetail
					.getApplicationContext());
			this.deleteListener.scheduleDetail.finish();
		} else {
			// The scode string is looked up by name through StringResources and shown as a short
			// toast.
			LabelUtils.makeLabelToast(
					this.deleteListener.scheduleDetail, StringResources
							.getStringByName(getContext(),
									actionResult.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Nothing extra happens on errors, so no result is set and ScheduleDetail stays open.
	 */
	@Override
	protected void onErrorHandled() {

	}

}
