/*
 * Row listener that dials the bound lead's mobile number through IntentHelper.callNumber. It reads
 * holder.item at click time, so it follows whatever lead the recycled row currently shows.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class CallClick implements android.view.View.OnClickListener
{
	final LeadsAdapter.LeadViewHolder holder;

	CallClick(LeadsAdapter.LeadViewHolder leadviewholder)
	{
		super();
		holder = leadviewholder;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		IntentHelper.callNumber((Activity) holder.adapter.context, ((JsonLead) holder.item).mobile);
	}
}
