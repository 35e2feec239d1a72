/*
 * Handles the follow entry in the account's bottom sheet: it closes the sheet, logs an analytics
 * event, then asks AccountMain to follow the detail that is currently loaded.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class AccountCareListener implements View.OnClickListener
{
	final AccountMain accountMain;
	
	AccountCareListener(AccountMain accountMain)
	{
		this.accountMain = accountMain;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		accountMain.bottomDialog.hide();
		AnalyticsEvents.trackEvent(accountMain, "event_account_more_care");
		accountMain.followAccount(accountMain.detail);
	}
}
