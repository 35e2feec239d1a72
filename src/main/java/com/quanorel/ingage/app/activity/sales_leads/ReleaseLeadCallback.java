/*
 * Handles the server reply to releaseLead. Success closes the screen as deleted, and any other
 * status shows a message looked up by its status code.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ReleaseLeadCallback extends ResultHandler {

	final LeadMain leadMain;

	ReleaseLeadCallback(LeadMain leadMain, Context context) {
		super(context);
		this.leadMain = leadMain;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult json = (JsonActionResult) result;
		if (json.scode.equals("0")) {
			leadMain.finishAsDeleted();
		} else {
			// scode is used as a string resource name, so each error code needs a matching
			// resource to produce a readable toast.
			LabelUtils.makeLabelToast(leadMain, StringResources.getStringByName(leadMain, json.scode), Toast.LENGTH_SHORT).show();
		}
	}

}
