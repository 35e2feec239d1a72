/*
 * Result handler that closes the detail activity through finishWithDeletedObject when the reply's
 * scode is "0". Unlike ActionResultCallback, it ignores any other code without a message, and its
 * error handling does nothing.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActionSuccessCallback extends ResultHandler {
	final DetailInfomations detailActivity;

	ActionSuccessCallback(DetailInfomations detailActivity, Context context) {
		super(context);
		this.detailActivity = detailActivity;
	}

	@Override
	protected void onErrorHandled() {

	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonActionResult result = (JsonActionResult) element;
		if (result.scode.equals("0")) {
			this.detailActivity.finishWithDeletedObject();
		}

	}
}
