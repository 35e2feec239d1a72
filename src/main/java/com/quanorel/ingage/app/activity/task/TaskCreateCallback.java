/*
 * Handles the server reply to a task-creation request made from TaskCreate. A null reply is logged
 * and shows a generic error toast. An OK reply notifies TaskCreate, shows a success toast, returns
 * the task id as RESULT_OK, finishes the activity and broadcasts refresh_detail. Otherwise the
 * scode is mapped to a message toast.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonTaskDec;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

class TaskCreateCallback extends ResultHandler {
	final TaskCreate taskCreate;

	TaskCreateCallback(TaskCreate taskCreate, Context context) {
		super(context);
		this.taskCreate = taskCreate;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonTaskDec jsonbase = (JsonTaskDec) element;
		if (jsonbase == null) {
			DebugLog.logError("TaskCreate", "jsonbase is null or empty");
			LabelUtils.makeResToast(getContext(), R.string.err_500,
					Toast.LENGTH_SHORT).show();
		} else {
			if (jsonbase.isResultOk()) {
				// notifyTaskCreated runs before the activity finishes, so TaskCreate still
				// receives the reply.
				taskCreate.notifyTaskCreated(jsonbase);
				LabelUtils.makeResToast(getContext(),
						R.string.task_create_success, Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent();
				intent.putExtra("task_id", jsonbase.getTaskId());
				// The result is set before finish() so that the caller receives the task_id extra.
				taskCreate.setResult(Activity.RESULT_OK, intent);
				((Activity) getContext()).finish();

				// 广播通知刷新详情
				Intent in2 = new Intent();
				in2.setAction("refresh_detail");
				taskCreate.sendBroadcast(in2);
			} else {
				String scode = jsonbase.scode;
				LabelUtils.makeLabelToast(getContext(),
						StringResources.getStringByName(getContext(), scode),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
