package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Cancel of the pool picker: closes it without choosing a pool.
 */
class BackClickListener implements View.OnClickListener {
	final AccountPoolList list;

	BackClickListener(AccountPoolList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		list.finish();
	}
}
