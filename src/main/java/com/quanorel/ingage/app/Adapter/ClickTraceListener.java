/*
 * Click listener kept by an account row's view holder; each click only reports the clicked view to
 * NBSEventTrace.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClickTraceListener implements View.OnClickListener {

	final AccountListAdapter.AccountViewHolder owner;
	ClickTraceListener(AccountListAdapter.AccountViewHolder owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
