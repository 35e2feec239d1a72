package com.quanorel.ingage.app.activity.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Campaign count of the account: opens the account's campaigns, where campaigns can be added.
 */
class AccountMarketClickListener implements View.OnClickListener {
	final AccountMain account;

	AccountMarketClickListener(AccountMain account) {
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(account, AccountMarketAdd.class);
		intent.putExtra("object", account.objectTitle);
		account.startActivityForResult(intent, 77);
	}
}
