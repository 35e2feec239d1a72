/*
 * Click listener for an account row's dialog button; its click only records the event with the
 * tracing hook and changes nothing else.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogNoopClickListener implements View.OnClickListener
{
	final AccountListAdapter.AccountViewHolder holder;

	DialogNoopClickListener(AccountListAdapter.AccountViewHolder accountViewHolder)
	{
		holder = accountViewHolder;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
	}
}
