/*
 * Sends the opportunity reactivation request when the restart dialog is confirmed. It builds a URL
 * carrying the opportunity id, an empty multipart body and the stored user's token, then runs the
 * request asynchronously on the sale process screen.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import org.apache.http.entity.mime.MultipartEntity;

class RestartConfirmClickListener implements View.OnClickListener
{
	final RestartClickListener parent;

	RestartConfirmClickListener(RestartClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		MultipartEntity entity = new MultipartEntity();
		// The reply is parsed as a JsonActionResult, which RestartResultCallback casts back to
		// that type.
		ResponseHandler responseHandler = new ResponseHandler(JsonActionResult.class);
		Url url = new Url("/mobile/opportunity/active.action");
		url.putLong("opportunityId", parent.process.opportunityDetail.opportunityId);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(),
				0);
		// The entity has no parts added, so the request body is an empty multipart.
		request.multipartEntity = entity;
		// Shows the dealing text while the request runs. RestartResultCallback handles the reply with
		// process as its context.
		parent.process.startAsync(R.string.dealing, new IpcResultTask(request),
				new RestartResultCallback(this, parent.process));
	}
}
