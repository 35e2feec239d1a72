/*
 * Click listener for a row that only reports the click to the event trace and otherwise does
 * nothing.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoopClickListener implements View.OnClickListener {

	@SuppressWarnings("unused")
	final SaleProcess.StageViewHolder.ItemViewHolder row;

	NoopClickListener(SaleProcess.StageViewHolder.ItemViewHolder row) {
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}

}
