/*
 * Listener that refreshSelection sets on the selected-count bar when at least one lead is
 * selected. It starts MultiSelectedList with the adapter's titles, list_type 4 and the
 * selected-count label as title. The result comes back to the host activity under request code 35.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;

class SelectedListClick implements android.view.View.OnClickListener
{
	final LeadsAdapter adapter;

	SelectedListClick(LeadsAdapter leadsadapter)
	{
		super();
		adapter = leadsadapter;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		final Intent intent = new Intent(adapter.context, MultiSelectedList.class);
		intent.putExtra("list", adapter.getAllTitles());
		intent.putExtra("list_type", 4);
		intent.putExtra("title", LabelUtils.getTemplateString(adapter.context, R.string.lead_sms_selected));
		((Activity) adapter.context).startActivityForResult(intent, 35);
	}
}
