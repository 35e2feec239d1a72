/*
 * Click handler for retrying a load. Like the refresh handler, it records the click and calls
 * AccountMain.onRefresh.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountMainRetryListener implements View.OnClickListener
{
	final AccountMain accountMain;
	
	AccountMainRetryListener(final AccountMain accountMain)
	{
		this.accountMain = accountMain;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		accountMain.onRefresh();
	}
}
