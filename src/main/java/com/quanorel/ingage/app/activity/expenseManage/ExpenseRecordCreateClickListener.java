/*
 * Create button handler for ExpenseRecord. It closes the filter panel, then opens ExpenseCreate
 * for a result with from_high_sea set to false and request code 77.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseRecordCreateClickListener implements View.OnClickListener {
	final ExpenseRecord	expenseRecord;
	
	ExpenseRecordCreateClickListener(ExpenseRecord expenseRecord) {
		this.expenseRecord = expenseRecord;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		expenseRecord.hideFilterPanel();
		Intent create = new Intent(expenseRecord, ExpenseCreate.class);
		create.putExtra("from_high_sea", false);
		expenseRecord.startActivityForResult(create, 77);
	}
}
