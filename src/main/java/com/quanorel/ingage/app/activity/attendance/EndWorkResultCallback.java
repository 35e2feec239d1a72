/*
 * Reports the outcome of the end-work submission: a result whose isResultOk is true shows a short
 * success toast, and other results show nothing. A connection failure shows the connection error
 * toast. No path here touches the end-work button or the loading dialog.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class EndWorkResultCallback extends ResultHandler {
	
	final AttendanceEndWorkResult activity;

	EndWorkResultCallback(AttendanceEndWorkResult activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement data) {
		JsonActionResult result = (JsonActionResult) data;
		if (result.isResultOk()) {
			Toast.makeText(activity, LabelUtils.getLabelFromApp(R.string.submit_success), Toast.LENGTH_SHORT).show();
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
		super.showErrorToast();
	}
}
