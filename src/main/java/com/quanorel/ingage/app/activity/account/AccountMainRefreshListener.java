/*
 * Click handler that reloads the account screen: it records the click with the tracing hook, then
 * calls AccountMain.onRefresh.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountMainRefreshListener implements View.OnClickListener
{
	final AccountMain accountMain;
	
	AccountMainRefreshListener(final AccountMain accountMain)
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
