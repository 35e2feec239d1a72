/*
 * Click handler that records the click with the event-trace instrumentation, then finishes the
 * work report creation screen without setting any result.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateCloseClickListener implements OnClickListener
{
	final WorkReportCreate createActivity;
	
	CreateCloseClickListener(final WorkReportCreate activity)
	{
		createActivity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		createActivity.finish();
	}
}
