/*
 * On click, shows a two-button confirmation dialog with localized hint, message, confirm and
 * cancel labels. DeleteConfirmListener is handed to the dialog and performs the deletion, so
 * nothing is deleted by this click alone.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteExpenseClickListener implements View.OnClickListener {

	final ExpenseAccountDetail detail;

	DeleteExpenseClickListener(ExpenseAccountDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		UiHelper.showTwoButtonDialog(detail,
				LabelUtils.getTemplateString(detail, R.string.dialog_hint),
				LabelUtils.getTemplateString(detail, R.string.delete_expense_account_mention),
				LabelUtils.getTemplateString(detail, R.string.confirm),
				LabelUtils.getTemplateString(detail, R.string.cancel),
				new DeleteConfirmListener(this));
	}

}
