/*
 * Handles the reply to deleting an expense account. On an OK result it returns RESULT_OK with the
 * deleted id to the caller, shows a long success toast and closes the detail activity. A failed
 * result leaves the screen open.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 删除费用-回调
 */
class DeleteExpenseCallback extends ResultHandler {

	final ExpenseAccountDetail detail;

	DeleteExpenseCallback(ExpenseAccountDetail detail, Context context) {
		super(context);
		this.detail = detail;
	}

	@Override
	protected void onSuccess(JsonElement elm) {
		JsonActionResult jsonActionResult = (JsonActionResult) elm;
		if (jsonActionResult.isResultOk()) {
			Intent data = new Intent();
			// The "id" extra tells the calling screen which account was removed.
			data.putExtra("id", detail.expenseAccountId);
			detail.setResult(Activity.RESULT_OK, data);
			Toast.makeText(detail,
					LabelUtils.getTemplateString(detail, R.string.delete_expense_success),
					Toast.LENGTH_LONG).show();

			// setResult runs before finish so that the result reaches the caller.
			detail.finish();
		}
	}

	@Override
	protected void onErrorHandled() {
	}

}
