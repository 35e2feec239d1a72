/*
 * Confirms deletion of the schedule open in ScheduleDetail. It closes the confirmation dialog and
 * sends a delete request with the schedule id in the background. The parsed JsonActionResult goes
 * to ScheduleDetailDeleteCallback, which decides whether the detail screen closes.
 */
package com.quanorel.ingage.app.activity.schedule;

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

class ScheduleDeleteConfirmClick implements View.OnClickListener {

	final ScheduleDetail scheduleDetail;

	final Dialog dialog;

	ScheduleDeleteConfirmClick(ScheduleDetail scheduleDetail, Dialog dialog) {
		super();
		this.scheduleDetail = scheduleDetail;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The dialog closes before the request starts, whatever the outcome.
		dialog.dismiss();
		Url url = new Url("/mobile/schedule/delete.action");
		url.putLong("scheduleId", scheduleDetail.schedule.id);
		ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);

		// The request carries the token of the user loaded from UserPrefs. startAsync runs the
		// IpcResultTask with R.string.waiting as its message.
		Request request = new Request(url, responseHandler, UserPrefs
				.loadUser().getToken(), 0);
		ScheduleDetailDeleteCallback callback = new ScheduleDetailDeleteCallback(this,
				scheduleDetail);
		// The response goes to ScheduleDetailDeleteCallback, which uses scheduleDetail as its Context.
		scheduleDetail.startAsync(R.string.waiting, new IpcResultTask(request),
				callback);
	}

}
