/*
 * After an action request succeeds, reloads the object detail through loadDetail(false); a non-ok
 * result and request errors trigger nothing here.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RefreshCallback extends ResultHandler {
	final ObjectMain main;
	
	RefreshCallback(ObjectMain main, Context context) {
		super(context);
		this.main = main;
	}
	
	@Override
	protected void onSuccess(JsonElement e) {
		JsonActionResult jsonObject = (JsonActionResult) e;
		
		if (jsonObject.isResultOk()) {
			// refresh the detail
			main.loadDetail(false);
		}
	}
	
	/**
	 * This override is empty, so no extra step runs after an error is handled.
	 */
	@Override
	protected void onErrorHandled() {
	}
	
}
