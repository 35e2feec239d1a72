/*
 * Handles the result of an account load started from a feed item: a live account is opened on its
 * entity main screen through ObjectMain, and a deleted one only produces a short toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonAccountOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountOpenCallback extends ResultHandler {
	final FeedAdapter.StreamFeedHolder holder;

	AccountOpenCallback(FeedAdapter.StreamFeedHolder holder, Context context) {
		super(context);
		this.holder = holder;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// The cast assumes the request was parsed as a JsonAccountOne; any other result type
		// throws ClassCastException here.
		JsonAccountOne jsonAccount = (JsonAccountOne) result;
		// Only a delFlg of 0 opens the account; any other value takes the toast branch.
		if (jsonAccount.account.delFlg == 0) {
			ObjectMain.startObjectMain(holder.outer.context,
					jsonAccount.account);
		} else {
			LabelUtils.makeLabelToast(holder.outer.context, LabelUtils.getTemplateString(holder.outer.context, R.string.account_has_been_deleted),Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
