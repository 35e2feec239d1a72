/*
 * Sends a task delete when the user confirms in a dialog: the task id goes to the task-delete
 * endpoint as a multipart form, and then the dialog closes. The request runs through the hosting
 * activity's startAsync with the waiting string resource, and its JsonActionResult reply goes to a
 * new TaskDeleteCallback tied to this listener.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;

class TaskDeleteClickListener implements View.OnClickListener {
	final HomeAdapter.ItemViewHolder owner;
	final JsonTask task;
	final Dialog dialog;
	
	TaskDeleteClickListener(final HomeAdapter.ItemViewHolder owner, final JsonTask task, Dialog dialog) {
		this.owner = owner;
		this.task = task;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Url url = new Url("/mobile/task/delete-task.action");
		MultipartEntity me = new MultipartEntity();
		try {
			// If encoding the id fails, the stack trace is printed and the request still goes out
			// without a taskId part.
			me.addPart("taskId",StringBodyFactory.createStringBody(task.getId()+""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The request carries the stored user's token. The adapter's context must be an
		// AsyncFragmentActivity for the startAsync cast.
		Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
		request.multipartEntity = me;
		((AsyncFragmentActivity) owner.adapter.context).startAsync(R.string.waiting, new IpcResultTask(request) , new TaskDeleteCallback(this, owner.adapter.context));
		dialog.dismiss();
	}
	
}
