/*
 * Closes DetailInfomations through finishWithDeletedObject when the reply's scode is "0". Any
 * other code, and any error, leaves the screen open with no message, unlike DetailRefreshCallback.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RefreshOnSuccessCallback extends ResultHandler {
	final DetailInfomations activity;
	
	RefreshOnSuccessCallback(DetailInfomations _activity, Context context){
		super(context);
		activity = _activity;
	}
	
	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult res = (JsonActionResult) result;
		if(res.scode.equals("0")){
			activity.finishWithDeletedObject();
		}
	}

	@Override
	protected void onErrorHandled() {
	}

}
