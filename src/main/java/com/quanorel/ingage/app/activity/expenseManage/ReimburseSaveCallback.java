/*
 * Result handler for saving a reimbursement from ReimburseCreate. It re-enables the buttons on
 * every outcome. On scode "0" it sets RESULT_OK, passes the reply to handleSaveResult and finishes
 * the activity, first opening ReimburseDatils with the reply when it carries an order. A request
 * error or any other scode shows the save-failed dialog, whose retry listener calls submitForm.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonOrderCreated;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ReimburseSaveCallback extends ResultHandler {
	final ReimburseCreate activity;

	ReimburseSaveCallback(ReimburseCreate create,
			Context context) {
		super(context);
		this.activity = create;
	}

	@Override
	protected void onErrorHandled() {
		this.activity.setButtonsClickable(true);
		UiHelper.showTwoButtonCallbackDialog(
				getContext(),
				LabelUtils.getTemplateString(getContext(),
						R.string.operation_failed),
				LabelUtils.getTemplateString(getContext(),
						R.string.save_failed), LabelUtils.getTemplateString(
						getContext(), R.string.save),
				LabelUtils.getTemplateString(getContext(), R.string.cancel),
				new ReimburseSaveFailureCancelListener(this),
				new ReimburseSaveFailureRetryListener(this));
	}

	@Override
	protected void onSuccess(JsonElement element) {
		this.activity.setButtonsClickable(true);
		JsonOrderCreated combination = (JsonOrderCreated) element;
		if ("0".equals(combination.scode)) {
			// RESULT_OK is set before either finish, so the activity that started this screen is
			// told the save succeeded.
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.handleSaveResult(combination);
			if (combination.jsonOrder != null) {
				Intent detailIntent = new Intent(this.activity,
						ReimburseDatils.class);
				detailIntent.putExtra("order", combination);
				detailIntent.putExtra("status", true);
				// The detail screen is started before finish, so it takes this activity's place on
				// the back stack.
				this.activity.startActivityForResult(detailIntent, 41);
				this.activity.finish();
			} else {
				this.activity.finish();
			}
			return;
		}
		// Reached only when a reply arrived but its scode was not "0".
		UiHelper.showTwoButtonCallbackDialog(
				getContext(),
				LabelUtils.getTemplateString(getContext(),
						R.string.operation_failed),
				LabelUtils.getTemplateString(getContext(),
						R.string.save_failed), LabelUtils.getTemplateString(
						getContext(), R.string.save),
				LabelUtils.getTemplateString(getContext(), R.string.cancel),
				new ReimburseSaveDialogCancelListener(this),
				new ReimburseSaveDialogRetryListener(this));
	}
}
