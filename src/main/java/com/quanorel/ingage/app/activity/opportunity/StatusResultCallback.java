/*
 * Handles a status change reply on the opportunity screen. Score "0" reloads the detail through
 * loadDetail(false); any other score is toasted from the string resource of that name.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class StatusResultCallback extends ResultHandler {
	final OpportunityMain main;

	StatusResultCallback(OpportunityMain main, Context context) {
		super(context);
		this.main = main;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonActionResult result = (JsonActionResult) element;
		if (result.scode.equals("0")) {
			main.loadDetail(false);
		} else {
			LabelUtils
					.makeLabelToast(main, StringResources.getStringByName(main, result.scode), 0)
					.show();
		}
	}

	/**
	 * Nothing happens here on errors, so the shown detail is not reloaded.
	 */
	@Override
	protected void onErrorHandled() {

	}

}
