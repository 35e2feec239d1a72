/*
 * On click, builds a close request for the current account and runs it in the background through
 * AgentMain.startAsync while the dealing message shows, with CloseAccountCallback handling the
 * reply.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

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

class CloseAccountConfirmListener implements View.OnClickListener
{
	final AgentMain main;

	CloseAccountConfirmListener(AgentMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Url url = new Url("/mobile/account/close.action");
		// The account is identified by objectTitle.id, sent as the accountId parameter.
		url.putLong("accountId", main.objectTitle.id);
		Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
		// An empty multipart body is attached, so the request carries only the URL parameter and
		// the saved user's token.
		MultipartEntity pe = new MultipartEntity();
		request.multipartEntity = pe;
		main.startAsync(R.string.dealing, new IpcResultTask(request), new CloseAccountCallback(this, main));
	}
}
