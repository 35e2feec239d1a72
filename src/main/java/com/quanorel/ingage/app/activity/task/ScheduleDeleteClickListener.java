/*
 * Runs when the user confirms deleting a schedule. It dismisses the dialog, sends the schedule id
 * to the delete action with the current user's token, and runs the request through
 * TaskScheduleList.startAsync with the waiting label. The reply goes to ScheduleDeleteCallback.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class ScheduleDeleteClickListener implements View.OnClickListener {

	final TaskScheduleList scheduleList;
	final Dialog dialog;
	final long scheduleId;

	ScheduleDeleteClickListener(TaskScheduleList scheduleList, Dialog dialog, long scheduleId) {
		this.scheduleList = scheduleList;
		this.dialog = dialog;
		this.scheduleId = scheduleId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();

		Url url = new Url("/mobile/schedule/delete.action");
		// The id travels as a URL parameter rather than a multipart body, so this path needs no
		// encoding try block.
		url.putLong("scheduleId", scheduleId);

		ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		Request req = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
		scheduleList.startAsync(R.string.waiting, new IpcResultTask(req), new ScheduleDeleteCallback(this, scheduleList));
	}
}
