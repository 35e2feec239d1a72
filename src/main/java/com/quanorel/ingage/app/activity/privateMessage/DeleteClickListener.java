/*
 * Long-press menu handler that records the click, then asks the owning fragment to dismiss the
 * conversation bound to the row holder at click time.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteClickListener implements View.OnClickListener {
	final PMListAdapter.ItemHolder holder;

	DeleteClickListener(PMListAdapter.ItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		holder.adapter.fragment.dismissPm(holder.pm);
	}
}
