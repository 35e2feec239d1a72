/*
 * Receives the reply to the set-status request. When scode is "0", it sets the order screen's
 * result to OK and reloads the detail with loadDetail(false).
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OrderStatusCallback extends ResultHandler{
	final OrderStatusClickListener clickListener;

	OrderStatusCallback(OrderStatusClickListener owner, Context context) {
		super(context);
		this.clickListener= owner;
	}

	@Override
	protected void onSuccess(JsonElement json) {
		JsonActionResult result = (JsonActionResult) json;
		if (result.scode.equals("0")) {
			clickListener.owner.setResult(Activity.RESULT_OK);
			clickListener.owner.loadDetail(false);
		}
	}

	/**
	 * Does nothing here, and a non-"0" scode in onSuccess is also dropped with no message.
	 */
	@Override
	protected void onErrorHandled() {
	}
}
