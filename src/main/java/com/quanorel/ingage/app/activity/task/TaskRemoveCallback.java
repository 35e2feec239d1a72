/*
 * Applies the reply to removing a pending item in TaskUnconfirmed. On scode "0" the row view is
 * dropped, RESULT_OK is set and the tasks are re-rendered; otherwise a toast shows the scode's
 * message.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TaskRemoveCallback extends ResultHandler {

	final TaskUnconfirmed unconfirmed;
	final View view;

	TaskRemoveCallback(TaskUnconfirmed unconfirmed, Context context, View view) {
		super(context);
		this.unconfirmed = unconfirmed;
		this.view = view;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonActionResult result = (JsonActionResult) element;
		if (result.scode.equals("0")) {
			unconfirmed.contentLayout.removeView(view);
			unconfirmed.setResult(Activity.RESULT_OK);
			unconfirmed.renderTasks();

			// Once the last row is removed, the activity finishes, returning the RESULT_OK set
			// above to its caller.
			if (unconfirmed.contentLayout.getChildCount() == 0) unconfirmed.finish();
		} else {
			LabelUtils.makeLabelToast(unconfirmed, StringResources.getStringByName(getContext(), result.scode), 0).show();
		}
	}

	@Override
	protected void onErrorHandled() {}
}
