/*
 * Click handler for the detail screen that only reports the click to the event-trace
 * instrumentation; it never calls into the held activity.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailEmptyClickListener implements OnClickListener
{
	final WorkReportDetail detailActivity;
	
	DetailEmptyClickListener(final WorkReportDetail activity)
	{
		detailActivity = activity;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
	}
}
