/*
 * Calls the phone number captured when the listener was created, after logging the top-call
 * analytics event. Because the number is fixed at construction, a listener built before the detail
 * changes keeps calling the old number.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.util.IntentHelper;

class AccountPhoneCallListener implements View.OnClickListener
{
	final AccountMain accountMain;
	final String phoneNumber;
	
	AccountPhoneCallListener(AccountMain accountMain, String phoneNumber)
	{
		this.accountMain = accountMain;
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(accountMain, "event_account_main_top_call");
		IntentHelper.callNumber(accountMain, phoneNumber);
	}
}
