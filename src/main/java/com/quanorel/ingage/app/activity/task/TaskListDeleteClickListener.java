/*
 * Confirm button of TaskList's delete dialog. It dismisses the dialog, then builds a multipart
 * request to the delete-task action carrying the task id and the saved user's token. The request
 * runs through TaskList.startAsync with the waiting text, and TaskListDeleteCallback receives the
 * JsonActionResult.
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

class TaskListDeleteClickListener implements android.view.View.OnClickListener {
	final TaskList taskList;
	final Dialog dialog;
	final long taskId;

	TaskListDeleteClickListener(TaskList list, Dialog dlg, long theTaskId) {
		this.taskList = list;
		this.dialog = dlg;
		this.taskId = theTaskId;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The dialog is dismissed before the request starts, so it closes whatever the outcome.
		dialog.dismiss();
		final Url url = new Url("/mobile/task/delete-task.action");
		MultipartEntity entity = new MultipartEntity();
		try {
			// The id is sent as a decimal string, for example 42 becomes "42". If building the
			// part fails, the trace is printed and the request still goes out without a taskId
			// part.
			entity.addPart("taskId", StringBodyFactory.createStringBody(taskId + ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The reply is parsed as JsonActionResult, which is the type TaskListDeleteCallback casts
		// to.
		final Request request = new Request(url, new ResponseHandler(JsonActionResult.class),
				UserPrefs.loadUser().getToken(), 0);
		request.multipartEntity = entity;
		final IpcResultTask task = new IpcResultTask(request);
		taskList.startAsync(R.string.waiting, task, new TaskListDeleteCallback(this, taskList));
	}
}
