/*
 * Click handler that opens the given account in AccountMain through
 * ObjectMain.startObjectForResult, with OpportunityMain as the launching activity.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

class AccountOpenListener implements View.OnClickListener {
	final OpportunityMain main;
	final JsonAccount account;

	AccountOpenListener(OpportunityMain opportunityMain, JsonAccount account) {
		this.main = opportunityMain;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		// Records the click with NBSEventTrace before any other work.
		NBSEventTrace.onClickEvent(v);
		ObjectMain.startObjectForResult(main, account, AccountMain.class);
	}
}
