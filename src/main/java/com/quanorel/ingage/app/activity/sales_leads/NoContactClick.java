/*
 * Listener for the contact slot when the lead has neither phone nor mobile. A tap is only passed
 * to NBSEventTrace and nothing else happens.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoContactClick implements android.view.View.OnClickListener
{
	final LeadsAdapter.LeadViewHolder holder;

	NoContactClick(LeadsAdapter.LeadViewHolder leadviewholder)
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
