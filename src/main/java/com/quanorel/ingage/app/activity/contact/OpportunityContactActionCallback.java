/*
 * Handles the reply to an action on an opportunity's contacts. A zero status broadcasts
 * refresh_opportunity and reloads the current tab from page 1, and any other status shows the
 * server's message for that code.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OpportunityContactActionCallback extends ResultHandler {

	final OpportunityContactList list;

	OpportunityContactActionCallback(OpportunityContactList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {

		JsonActionResult result = (JsonActionResult) jsonElement;
		if ("0".equals(result.scode)) {
			list.sendBroadcast(new Intent("refresh_opportunity"));
			// Same reload call that OpportunityContactMainClick makes, restarting the current tab
			// at page 1.
			list.loadPage(list.currentTab, 1, -1, true);
			return;
		} else {
			LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
			return;
		}
	}

	@Override
	protected void onErrorHandled() {

	}

}
