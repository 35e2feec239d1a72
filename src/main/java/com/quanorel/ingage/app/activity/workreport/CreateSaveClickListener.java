/*
 * Click handler that asks the creation activity to save its draft, sets RESULT_OK for the caller
 * and finishes the screen.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateSaveClickListener implements OnClickListener
{
	final WorkReportCreate createActivity;
	
	CreateSaveClickListener(final WorkReportCreate activity)
	{
		createActivity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		createActivity.saveDraft();
		createActivity.setResult(Activity.RESULT_OK);
		createActivity.finish();
	}
}
