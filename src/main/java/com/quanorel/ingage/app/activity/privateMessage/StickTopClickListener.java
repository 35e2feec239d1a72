/*
 * Long-press menu handler that pins the entry when pm.top is zero or less and unpins it otherwise,
 * then has the fragment re-sort and the adapter redraw.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class StickTopClickListener implements View.OnClickListener {
	final PMListAdapter.ItemHolder holder;

	StickTopClickListener(PMListAdapter.ItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		PMMemberEditor.setStickTop(holder.adapter.context, holder.pm, holder.pm.top <= 0);
		holder.adapter.fragment.sortMessages();
		holder.adapter.notifyDataSetChanged();
	}
}
