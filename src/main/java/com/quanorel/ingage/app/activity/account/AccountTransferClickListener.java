package com.quanorel.ingage.app.activity.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;

/**
 * Transfer entry of the account's more menu: closes the menu and opens the colleague picker that
 * hands the account to another owner. Request code 28 brings the changed account back.
 */
class AccountTransferClickListener implements View.OnClickListener {
	final AccountMain account;

	AccountTransferClickListener(AccountMain account) {
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		account.bottomDialog.hide();
		Intent intent = new Intent(account, ColleagueSelect.class);
		intent.putExtra("name", account.objectTitle);
		intent.putExtra("list_type", 4);
		intent.putExtra("account_detail", account.detail);
		account.startActivityForResult(intent, 28);
	}
}
