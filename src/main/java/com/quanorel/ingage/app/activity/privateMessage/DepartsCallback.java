/*
 * Completes a department-list load for PMDeparts. Both paths first end the list's refresh. On
 * success, the received departments are appended to the activity's existing list and the adapter
 * state is set to 2. An empty reply sets state 3, and a handled error sets state 4.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonDeparts;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DepartsCallback extends ResultHandler {
	final PMDeparts departsActivity;

	DepartsCallback(PMDeparts departsActivity, Context cxt) {
		super(cxt);
		this.departsActivity = departsActivity;
	}

	@Override
	protected void onSuccess(JsonElement result) {

		departsActivity.listView.onRefreshComplete();
		JsonDeparts departs = (JsonDeparts) result;
		if (departs.departs.isEmpty()) {
			departsActivity.adapter.setState(3);
		} else {
			departsActivity.departs.addAll(departs.departs);
			departsActivity.adapter.setState(2);
		}

	}

	@Override
	protected void onErrorHandled() {
		departsActivity.listView.onRefreshComplete();
		departsActivity.adapter.setState(4);
	}

}
