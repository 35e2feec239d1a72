/*
 * Handles an action reply for DetailInfomations. An scode of "0" closes the activity through
 * finishWithDeletedObject. Any other code is resolved by name to a string resource and shown as a
 * short toast. The error hook is empty.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DetailRefreshCallback extends ResultHandler{
	final DetailInfomations activity;
	
	DetailRefreshCallback(DetailInfomations _activity, Context context){
		super(context);
		activity = _activity;
	}
	
	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult res = (JsonActionResult) result;
		if(res.scode.equals("0")){
			activity.finishWithDeletedObject();
		}else{
			LabelUtils.makeLabelToast(activity, StringResources.getStringByName(activity, res.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}

}
