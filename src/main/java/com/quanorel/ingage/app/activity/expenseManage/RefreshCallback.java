/*
 * Handles an action reply whose success should refresh the expense account detail. An OK result
 * calls loadDetail on the activity, and a failed result changes nothing.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 回调-刷新详情
 */
class RefreshCallback extends ResultHandler {

	final ExpenseAccountDetail detail;

	RefreshCallback(ExpenseAccountDetail detail, Context context) {
		super(context);
		this.detail = detail;
	}



	@Override
	protected void onSuccess(JsonElement elm) {
		JsonActionResult detail1 = (JsonActionResult) elm;
		if (detail1.isResultOk()) {
			 detail.loadDetail();
		}

	}

	@Override
	protected void onErrorHandled() {

	}

}
