/*
 * Click handler that saves the report locally under its draft id, clears the activity's report,
 * returns RESULT_OK and closes the creation screen.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateDiscardDraftClickListener implements OnClickListener
{
	final WorkReportCreate createActivity;
	
	CreateDiscardDraftClickListener(final WorkReportCreate activity)
	{
		createActivity = activity;
		
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Reads draftId before workReport is set to null below; reversing the two steps would
		// dereference null.
		createActivity.saveDraftLocally(createActivity.workReport.draftId);
		createActivity.workReport = null;
		createActivity.setResult(Activity.RESULT_OK);
		createActivity.finish();
	}
}
