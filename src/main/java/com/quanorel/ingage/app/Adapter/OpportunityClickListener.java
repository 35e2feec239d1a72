/*
 * Handles taps on an opportunity row: it logs the click with the NBS event trace and opens the
 * opportunity only if the item at the holder's current position has canView set. Other rows ignore
 * the tap.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpportunityClickListener implements View.OnClickListener {
	final OpportunitySearchAdapter.OpportunityViewHolder holder;
	final OpportunitySearchAdapter adapter;
	
	OpportunityClickListener(OpportunitySearchAdapter.OpportunityViewHolder holder, OpportunitySearchAdapter opportunityAdapter) {
		this.holder = holder;
		this.adapter = opportunityAdapter;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (adapter.opportunityItems.get(holder.position).canView) {
			adapter.openOpportunity(holder.opportunityItem);
		}
	}
}
