/*
 * Handles the server reply to a feedback submission: for scode "0" it shows the success toast and
 * closes the feedback screen, and for any other code it shows the failure toast and leaves the
 * screen open.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedBackCallback extends ResultHandler{

	final FeedBack feedBack;

	FeedBackCallback(FeedBack vthis, Context ctx) {
		super(ctx);
		this.feedBack = vthis;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		// The reply must be a JsonActionResult with a non-null scode; a null reply shows nothing.
		JsonActionResult result = (JsonActionResult) element;
		if (result != null) {
			if (result.scode.equals("0")) {
				LabelUtils.makeResToast(feedBack,
						R.string.feedback_success, Toast.LENGTH_SHORT).show();
				feedBack.close();
			} else {
				LabelUtils.makeResToast(feedBack,
						R.string.feedback_failed, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onErrorHandled() {

	}

}
