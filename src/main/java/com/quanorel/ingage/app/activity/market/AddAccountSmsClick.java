/*
 * Opens AccountsMoreSMS as a multi-select account list with SMS sending off. It is started from
 * CreateAccounts with request code 18, so its result returns there.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddAccountSmsClick implements View.OnClickListener {

	final AddAccountDialogClick	owner;

	AddAccountSmsClick(AddAccountDialogClick owner){

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(owner.accounts, AccountsMoreSMS.class);
		intent.putExtra("account", true);
		intent.putExtra("choose_many", true);
		intent.putExtra("list_type", 1);
		intent.putExtra("send_sms", false);
		owner.accounts.startActivityForResult(intent, 18);
	}
}
