/*
 * Handles the server reply to TaskListDeleteClickListener's delete request by showing a toast
 * only. A "0" result code gives the delete-success text, and any other code shows the string
 * resource whose name is that code.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TaskListDeleteCallback extends ResultHandler {
	final TaskListDeleteClickListener parent;

	TaskListDeleteCallback(@SuppressWarnings("hiding") TaskListDeleteClickListener listener, Context context) {
		super(context);
		this.parent = listener;
	}

	protected void onSuccess(final JsonElement obj) {
		final JsonActionResult result = (JsonActionResult) obj;
		if ("0".equals(result.scode)) {
			LabelUtils.makeResToast(parent.taskList, R.string.task_delete_success, Toast.LENGTH_SHORT).show();
		}else{
			// The server's scode is looked up as a resource name, so a new error code needs a
			// matching string resource.
			LabelUtils.makeLabelToast(parent.taskList, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Left empty, so after an error the list stays unchanged; the confirmation dialog was already
	 * dismissed in onClick.
	 */
	protected void onErrorHandled() {
	}
}
