/*
 * Runs when the user confirms deleting a task. It dismisses the dialog, posts the task id as a
 * multipart form field to the delete-task action with the stored user's token, and runs the
 * request through TaskScheduleList.startAsync with the waiting label. The reply goes to
 * DeleteTaskDialogCallback.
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
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;

class DeleteTaskDialogConfirmClickListener implements View.OnClickListener {

	final TaskScheduleList scheduleList;
	final Dialog dialog;
	final long taskId;

	DeleteTaskDialogConfirmClickListener(TaskScheduleList scheduleList, Dialog dialog, long taskId) {
		this.scheduleList = scheduleList;
		this.dialog = dialog;
		this.taskId = taskId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();

		Url url = new Url("/mobile/task/delete-task.action");
		MultipartEntity entity = new MultipartEntity();
		try {
			// taskId + "" renders the long in decimal, so 123 becomes "123". If encoding fails,
			// the stack trace is printed and the request is still sent, without the field.
			entity.addPart("taskId", StringBodyFactory.createStringBody(taskId + ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Request request = new Request(url, new ResponseHandler<JsonActionResult>(JsonActionResult.class), UserPrefs.loadUser().getToken(),
				0);
		request.multipartEntity = entity;

		scheduleList.startAsync(R.string.waiting, new IpcResultTask(request), new DeleteTaskDialogCallback(this, scheduleList));
	}
}
