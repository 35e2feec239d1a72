/*
 * Handles the server reply to a task-creation request made from CreateTask. On an OK result it
 * resyncs alarms, shows a success toast, returns the new task id to the caller as RESULT_OK,
 * finishes the activity and broadcasts refresh_detail. A non-OK result shows the message that
 * StringResources maps from the reply's scode. A null reply is logged and shows a generic error
 * toast.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonTaskDec;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

class CreateTaskCallback extends ResultHandler {

	final CreateTask createTask;

	CreateTaskCallback(CreateTask createTask, Context context) {
		super(context);
		this.createTask = createTask;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonTaskDec dec = (JsonTaskDec) element;

		if (dec != null) {
			if (dec.isResultOk()) {
				AlarmHelper.trySyncAlarms(createTask.getApplicationContext());
				
				LabelUtils.makeResToast(getContext(), R.string.task_create_success, 0).show();
				
				Intent data = new Intent();
				data.putExtra("task_id", dec.getTaskId());
				// The result is set before finish() so that the caller receives the task_id extra.
				createTask.setResult(Activity.RESULT_OK, data);
				((Activity) getContext()).finish();
				
				Intent i = new Intent();
				i.setAction("refresh_detail");
				createTask.sendBroadcast(i);
			} else {
				LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), dec.scode), 0).show();
			}
		} else {
			DebugLog.logError("TaskCreate", "jsonbase is null or empty");
			LabelUtils.makeResToast(getContext(), R.string.err_500, 0).show();
		}
	}

	@Override
	protected void onErrorHandled() {}
}
