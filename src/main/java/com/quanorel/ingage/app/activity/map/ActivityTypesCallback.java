/*
 * Stores the activity-type list fetched at map start-up in MapSwitch so fast sign-in can reuse it;
 * on error nothing is stored and requestActivityTypes asks again.
 */
package com.quanorel.ingage.app.activity.map;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActivityTypesCallback extends ResultHandler {
	final MapSwitch mapActivity;

	ActivityTypesCallback(MapSwitch a, Context context) {
		super(context);
		mapActivity = a;
	}

	@Override
	protected void onErrorHandled() {}

	@Override
	protected void onSuccess(JsonElement element) {
		mapActivity.activityTypes = (JsonActivityTypes) element;

	}}
