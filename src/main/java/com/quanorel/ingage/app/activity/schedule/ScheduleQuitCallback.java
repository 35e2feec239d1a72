/*
 * Handles the server reply to the quit request that ScheduleQuitConfirmClick sends. A "0" code
 * shows a success toast, and any other code shows its message as a toast. In both cases
 * ScheduleDetail then returns RESULT_OK with the schedule id and can_delete = true, resyncs alarms
 * and finishes.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ScheduleQuitCallback extends ResultHandler {

	final ScheduleQuitConfirmClick quitListener;

	ScheduleQuitCallback(ScheduleQuitConfirmClick quitListener, Context context) {
		super(context);
		this.quitListener = quitListener;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult actionResult = (JsonActionResult) result;
		if ("0".equals(actionResult.scode)) {
			Toast.makeText(this.quitListener.scheduleDetail,
					R.string.quit_schedule_success, Toast.LENGTH_LONG).show();
		} else {
			LabelUtils.makeLabelToast(
					this.quitListener.scheduleDetail, StringResources
							.getStringByName(getContext(),
									actionResult.scode),
					Toast.LENGTH_SHORT).show();
		}
		// This block runs for every code, so the caller is told the schedule can be removed even
		// when the server returned a non-zero code.
		Intent data = new Intent();
		data.putExtra("schedule",
				this.quitListener.scheduleDetail.schedule.id);
		data.putExtra("can_delete", true);
		this.quitListener.scheduleDetail.setResult(Activity.RESULT_OK, data);
		AlarmHelper.trySyncAlarms(this.quitListener.scheduleDetail
				.getApplicationContext());
		this.quitListener.scheduleDetail.finish();
	}

	/**
	 * Nothing extra is done on errors, so no result is set and ScheduleDetail stays open.
	 */
	@Override
	protected void onErrorHandled() {
	}

}
