/*
 * Opens a web map search for the account's address, logging an analytics event first. The address
 * is URI-encoded and appended after a query prefix that is already encoded, so spaces and
 * non-ASCII text reach the search intact.
 */
package com.quanorel.ingage.app.activity.account;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.util.IntentHelper;

class AccountMapSearchListener implements View.OnClickListener
{
	final AccountMain accountMain;
	final String address;
	
	AccountMapSearchListener(final AccountMain accountMain, String address)
	{
		this.accountMain = accountMain;
		this.address = address;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(accountMain, "event_account_main_top_sign");
		IntentHelper.openUrl(accountMain, "http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(address));
	}
}
