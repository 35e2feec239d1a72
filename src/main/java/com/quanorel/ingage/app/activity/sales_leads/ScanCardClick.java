/*
 * Tap handler on LeadsCreate that reports the click to NBSEventTrace and asks the activity to show
 * its popup menu, passing false.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScanCardClick implements android.view.View.OnClickListener
{
	final LeadsCreate activity;

	ScanCardClick(LeadsCreate leadscreate)
	{
		super();
		activity = leadscreate;
	}

	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		activity.showPopupMenu(false);
	}
}
