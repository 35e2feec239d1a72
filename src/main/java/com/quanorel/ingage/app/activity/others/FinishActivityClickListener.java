/*
 * Click handler that logs the tap with the NBS event tracer and then finishes whichever activity
 * it was given.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FinishActivityClickListener implements View.OnClickListener
{
	final Activity activity;
	
	FinishActivityClickListener(Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
