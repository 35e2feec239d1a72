/*
 * Sends the server-side delete request for the resource shown in ResourceDetail once the user
 * confirms. The request runs as an async task behind a waiting message, and DeleteResultCallback
 * handles the reply.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class ConfirmDeleteListener implements View.OnClickListener {
	final DeleteClickListener parent;

	ConfirmDeleteListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Url url = new Url("/mobile/twitter-file/delete-file.action");
		// The file id comes from the ResourceDetail reached through the parent
		// DeleteClickListener.
		url.putLong("fid", parent.detail.resource.id);
		ResponseHandler<JsonActionResult> dataHandler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);

		// Authenticated with the stored user's token; the reply is parsed into a JsonActionResult.
		Request request = new Request(url, dataHandler, UserPrefs.loadUser()
				.getToken(), 0);

		parent.detail.startAsync(R.string.waiting, new IpcResultTask(request),
				new DeleteResultCallback(this, parent.detail));
	}
}
