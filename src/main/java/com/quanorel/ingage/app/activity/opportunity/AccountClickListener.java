/*
 * Click handler on the opportunity screen that logs an analytics event, fills the held account
 * with the given name and the screen's accountId, and opens AccountMain with that account as the
 * "object" extra.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.activity.account.AccountMain;

class AccountClickListener implements View.OnClickListener {
	final OpportunityMain main;
	final JsonAccount account;
	final String name;

	AccountClickListener(OpportunityMain opportunityMain, JsonAccount account, String name) {
		this.main = opportunityMain;
		this.account = account;
		this.name = name;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_opportunity_main_account");
		// Overwrites fields of the held account in place, so the object given at construction is
		// the one sent to AccountMain; the id is read from main at click time, not at
		// construction.
		account.name = name;
		account.id = main.accountId;
		Intent intent = new Intent(main, AccountMain.class);
		intent.putExtra("object", account);
		main.startActivity(intent);
	}
}
