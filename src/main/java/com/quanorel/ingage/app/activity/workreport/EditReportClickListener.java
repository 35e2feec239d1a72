/*
 * Click handler that records the click with the event-trace instrumentation, then hands over to
 * the detail activity's editReport method.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditReportClickListener implements OnClickListener
{
	final WorkReportDetail detailActivity;
	
	EditReportClickListener(final WorkReportDetail activity)
	{
		detailActivity = activity;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		detailActivity.editReport();
	}
}
