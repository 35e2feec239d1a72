/*
 * Result handler for an action request on the detail screen. A reply whose scode is "0" closes the
 * detail activity through finishWithDeletedObject. Any other code is looked up as a string
 * resource of that name and shown as a toast.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActionResultCallback extends ResultHandler {
	final DetailInfomations detailActivity;

	ActionResultCallback(DetailInfomations detailActivity, Context context) {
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
		else {
			LabelUtils.makeLabelToast(this.detailActivity,
					StringResources.getStringByName(this.detailActivity, result.scode), 0).show();
		}

	}
}
