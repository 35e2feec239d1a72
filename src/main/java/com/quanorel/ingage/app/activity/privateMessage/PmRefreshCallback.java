/*
 * Handles a refreshed conversation list. It finds the first entry whose id matches the shown
 * conversation, replaces pm with it, and updates the title and result intent. A null result or
 * null list, no match, or an error leaves everything unchanged.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PmRefreshCallback extends ResultHandler{
	final PMDetail detail;

	PmRefreshCallback(PMDetail detail, Context context) {
		super(context);
		this.detail = detail;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonPMs pms = (JsonPMs) result;
		if (pms == null || pms.messages == null) {
			return;
		}

		// Find current PM in refreshed list
		for (JsonPM serverPm : pms.messages) {
			if (serverPm.id == detail.pm.id) {
				detail.pm = serverPm;
				detail.updateConversation(detail.pm.title,null);
				detail.setResultIntent();
				break;
			}
		}
	}

	@Override
	protected void onErrorHandled() {

	}
	@Override
	protected void handleError(JsonElement result) {
		onErrorHandled();
	}
}
