/*
 * Cancel button of the ExpenseRecord delete dialog: records the click with the tracing
 * instrumentation and dismisses the dialog without deleting anything.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseRecordDismissClickListener implements View.OnClickListener {
	final ExpenseRecord	record;
	final Dialog		dialog;
	
	ExpenseRecordDismissClickListener(ExpenseRecord expenseRecord, Dialog dialog) {
		record = expenseRecord;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
