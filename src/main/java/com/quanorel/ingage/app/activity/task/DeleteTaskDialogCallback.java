/*
 * Processes the reply to the delete-task request sent by DeleteTaskDialogConfirmClickListener, and
 * reaches the TaskScheduleList through that listener.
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

class DeleteTaskDialogCallback extends ResultHandler {

	final DeleteTaskDialogConfirmClickListener owner;

	DeleteTaskDialogCallback(DeleteTaskDialogConfirmClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonActionResult result = (JsonActionResult) element;

		// An scode of "0" is treated as success: both the to-do and finished lists reload, alarms
		// are resynced and a success toast is shown. Any other code, including a null one, since
		// the literal is on the left of equals, becomes a toast of the message StringResources
		// maps it to.
		if ("0".equals(result.scode)) {
			owner.scheduleList.loadToDoTasks();
			owner.scheduleList.loadFinishedTasks();

			AlarmHelper.trySyncAlarms(owner.scheduleList.getApplicationContext());
			
			LabelUtils.makeResToast(owner.scheduleList, R.string.task_delete_success, 0).show();
		} else {
			LabelUtils.makeLabelToast(owner.scheduleList, StringResources.getStringByName(getContext(), result.scode), 0).show();
		}
	}

	@Override
	protected void onErrorHandled() {}
}
