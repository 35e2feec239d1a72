/*
 * Handles the server reply to a cancel-reason submission from ChooseCancelReason. An scode of "0"
 * closes the screen with RESULT_OK. Any other scode is looked up as a string resource name and
 * shown in a toast while the screen stays open.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import com.quanorel.ingage.app.util.LabelUtils;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CancelReasonCallback extends ResultHandler {
	final ChooseCancelReason activity;

	CancelReasonCallback(ChooseCancelReason chooseCancelReason, Context context) {
		super(context);
		activity = chooseCancelReason;
	}


	@Override
	protected void onSuccess(JsonElement element) {

		JsonActionResult jsonActionResult = (JsonActionResult) element;
		// Calling equals on scode requires every reply to carry a non-null code.
		if (jsonActionResult.scode.equals("0")) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			LabelUtils.makeLabelToast(activity,
					StringResources.getStringByName(getContext(), jsonActionResult.scode), Toast.LENGTH_SHORT).show();
		}



	}

	/**
	 * Nothing extra happens on error, and ChooseCancelReason stays open.
	 */
	@Override
	protected void onErrorHandled() {
	}
}
