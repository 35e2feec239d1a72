/*
 * Result handler for saving an expense account from ExpenseAccountCreate. Both outcomes first
 * re-enable the activity's buttons. A "0" scode sets RESULT_OK and finishes the activity. A
 * request error and any other scode each show the same two-button save-failed dialog: one listener
 * calls submitForm again, and the other only records the click.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ExpenseAccountSaveCallback extends ResultHandler {
	final ExpenseAccountCreate activity;

	ExpenseAccountSaveCallback(ExpenseAccountCreate create,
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
				new ExpenseSaveFailureCancelListener(this),
				new ExpenseSaveFailureRetryListener(this));
	}

	@Override
	protected void onSuccess(JsonElement element)
    {
		// Buttons are re-enabled before the scode check, so they are usable again whether the
		// screen closes or the dialog offers a retry.
		this.activity.setButtonsClickable(true);
		if ("0".equals(((JsonActionResult)element).scode))
		{
		    // RESULT_OK is set before finish so the activity that started this screen receives it.
		    this.activity.setResult(Activity.RESULT_OK);
		    this.activity.finish();
		    return;
		}

		UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.operation_failed), LabelUtils.getTemplateString(getContext(), R.string.save_failed), LabelUtils.getTemplateString(getContext(), R.string.save), LabelUtils.getTemplateString(getContext(), R.string.cancel), new ExpenseSaveDialogCancelListener(this), new ExpenseSaveDialogRetryListener(this));
    }
}
