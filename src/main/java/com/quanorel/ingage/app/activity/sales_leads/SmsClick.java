/*
 * Row listener that opens an SMS with an empty body to the bound lead's mobile through
 * IntentHelper.sendSms. Like CallClick, it reads holder.item at click time, so it follows the
 * row's current binding.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class SmsClick implements android.view.View.OnClickListener
{
	final LeadsAdapter.LeadViewHolder holder;

	SmsClick(LeadsAdapter.LeadViewHolder leadviewholder)
	{
		super();
		holder = leadviewholder;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		IntentHelper.sendSms((Activity) holder.adapter.context, ((JsonLead) holder.item).mobile, "");
	}
}
