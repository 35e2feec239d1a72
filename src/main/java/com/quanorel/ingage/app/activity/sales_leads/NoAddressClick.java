/*
 * Listener for the address slot when the lead has no address. A tap is only passed to
 * NBSEventTrace, so the button does nothing visible.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoAddressClick implements android.view.View.OnClickListener
{
	final LeadsAdapter.LeadViewHolder holder;

	NoAddressClick(LeadsAdapter.LeadViewHolder leadviewholder)
	{
		super();
		holder = leadviewholder;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
	}
}
