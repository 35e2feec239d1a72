/*
 * Row action for a lead that has an address: it opens a web map search for that address through
 * IntentHelper.openUrl.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class MapOpenClick implements android.view.View.OnClickListener
{
	final LeadsAdapter.LeadViewHolder holder;
	final JsonLead lead;

	MapOpenClick(LeadsAdapter.LeadViewHolder leadviewholder, JsonLead jsonlead)
	{
		super();
		holder = leadviewholder;
		lead = jsonlead;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		// Uri.encode escapes the address so spaces and non-ASCII text stay inside the query; the
		// fixed prefix is already percent-encoded as written.
		IntentHelper.openUrl(holder.adapter.context, new StringBuilder().append("http://map.baidu.com/mobile/#s=s%26wd%3D").append(Uri.encode(lead.address)).toString());
	}
}
