/*
 * Handles the response to a submission made from the start-work result screen. A successful
 * JsonActionResult shows a short submit_success toast, and a connection failure shows connect_err.
 * None of these paths change any button or dialog state.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SubmitStartWorkCallback extends ResultHandler {
    final AttendanceStartWorkResult activity;

	SubmitStartWorkCallback(AttendanceStartWorkResult activity, Context context) {
	  super(context);
	  this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement resultData) {
	  JsonActionResult actionResult = (JsonActionResult) resultData;
	  // If isResultOk is false, nothing is shown at all.
	  if (actionResult.isResultOk()) {
	    Toast.makeText(activity, LabelUtils.getLabelFromApp(R.string.submit_success),
	        Toast.LENGTH_SHORT).show();
	  }
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	public void onSpecialError() {
	  activity.showToast(activity.getString(R.string.connect_err));
	}

	@Override
	public void showErrorToast() {
	  // Only defers to the base toast. There is no button or dialog cleanup here.
	  super.showErrorToast();
	}
}
