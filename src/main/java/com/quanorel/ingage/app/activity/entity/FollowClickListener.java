/*
 * Sends a follow or unfollow request for the object shown by main, chosen by its current follow
 * flag, and runs it asynchronously with a callback tied to the same object.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

/**
 * Attention icon of the detail header: unfollows a followed object, follows it otherwise, then
 * reloads the detail so the icon shows the new state.
 */
class FollowClickListener implements View.OnClickListener {
	final ObjectMain main;

	FollowClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the NBS event tracer before any request is built.
		NBSEventTrace.onClickEvent(v);
		// The endpoint depends only on detail.isFollow at click time, so the path is decided
		// before any parameters are added.
		Url url = new Url(main.detail.isFollow ? "/mobile/member/unfollow.action" : "/mobile/member/follow.action");
		url.put("gid", main.detail.group.gid);
		url.putLong("belongId", main.getObjectType());
		// The reply is parsed as a JsonActionResult, and the request carries the token of the user
		// loaded from UserPrefs.
		Request request = new Request(url, new ResponseHandler<JsonActionResult>(JsonActionResult.class),
				UserPrefs.loadUser().getToken(), 0);
		// startAsync runs the task with the dealing string resource, and RefreshCallback receives
		// main as both of its arguments.
		main.startAsync(R.string.dealing, new IpcResultTask(request), new RefreshCallback(main, main));
	}
}
