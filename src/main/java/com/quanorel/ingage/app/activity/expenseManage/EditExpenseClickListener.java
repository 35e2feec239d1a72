/*
 * On click, opens the ModifyAccount screen to edit the loaded expense account. It passes the
 * account detail and its expense list as extras and waits for a result under request code 33.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;

class EditExpenseClickListener implements View.OnClickListener {

	final ExpenseAccountDetail detail;

	EditExpenseClickListener(ExpenseAccountDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent editIntent = new Intent();
		editIntent.setClass(detail, ModifyAccount.class);
		// Both extras are read from the activity at click time, so the detail must already be
		// loaded.
		editIntent.putExtra("entity_detail", detail.expenseAccountDetail);
		editIntent.putExtra("list", detail.expenseList);
		detail.startActivityForResult(editIntent, 33);
	}

}
