/*
 * Result handler for business types on the detail screen. A non-null reply with at least one item
 * type is stored on the activity as businessType, and the detail views are refreshed. A null reply
 * shows the feedback_failed toast, while a non-null reply with no item types changes nothing.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedbackTypeCallback extends ResultHandler {
	final DetailInfomations detailActivity;

	FeedbackTypeCallback(DetailInfomations detailActivity, Context context) {
		super(context);
		this.detailActivity = detailActivity;
	}

	@Override
	protected void onErrorHandled() {

	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonMulBusinessType type = (JsonMulBusinessType) element;
		if (type != null) {
			if (type.itemTypes != null && !type.itemTypes.isEmpty()) {
				this.detailActivity.businessType = type;
				this.detailActivity.refreshDetailViews();
			}
		}
		else {
			LabelUtils.makeResToast(this.detailActivity, R.string.feedback_failed, 0).show();
		}

	}
}
