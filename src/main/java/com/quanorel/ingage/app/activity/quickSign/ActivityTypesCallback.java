/*
 * Result handler for an activity-types request. On success it stores the result on the
 * QuickSignMapSwicth activity and immediately opens the record editor with it; onErrorHandled does
 * nothing.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActivityTypesCallback extends ResultHandler {

	final QuickSignMapSwicth activity;

	ActivityTypesCallback(QuickSignMapSwicth activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// The cast assumes the response parses into JsonActivityTypes; any other type throws
		// ClassCastException.
		activity.activityTypes = (JsonActivityTypes) result;
		activity.startRecordEditor(activity.activityTypes);
	}

}
