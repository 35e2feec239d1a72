/*
 * Handles taps on a lead row: it logs the click with the NBS event trace, then calls openLead only
 * when the row at the holder's current position allows viewing.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeadClickListener implements View.OnClickListener {
	final LeadAdapter.LeadViewHolder holder;
	final LeadAdapter adapter;
	
	LeadClickListener(LeadAdapter.LeadViewHolder holder, LeadAdapter leadAdapter) {
		this.holder = holder;
		this.adapter = leadAdapter;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (adapter.leadItems.get(holder.position).canView) {
			adapter.openLead(holder.leadItem);
		}
	}
}
