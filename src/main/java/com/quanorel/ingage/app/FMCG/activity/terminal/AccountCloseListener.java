/*
 * On click, posts a close request for the account shown in TerMinalMain and hands the reply,
 * parsed as JsonActionResult, to AccountCloseCallback, which then finishes the screen or shows a
 * toast on it.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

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

class AccountCloseListener implements View.OnClickListener {

	final TerMinalMain owner;

	AccountCloseListener(TerMinalMain terMinalMain) {
		this.owner = terMinalMain;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Url url = new Url("/mobile/account/close.action");
		// The account id comes from the screen's objectTitle, so that must be set before this
		// listener fires.
		url.putLong("accountId", owner.objectTitle.id);
		ResponseHandler responseHandler = new ResponseHandler(
				JsonActionResult.class);

		Request request = new Request(url, responseHandler, UserPrefs
				.loadUser().getCredential(), 0);

		request.multipartEntity = new MultipartEntity();
		// The owning screen is both the host of the async task and the Context given to the
		// callback.
		owner.startAsync(R.string.dealing, new IpcResultTask(request),
				new AccountCloseCallback(this, owner));
	}

}
