package com.quanorel.ingage.app.activity.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TimeoutCancelListener implements View.OnClickListener
{
	final LocationTimeoutTask timeoutTask;

	TimeoutCancelListener(LocationTimeoutTask timeoutTask)
	{
		this.timeoutTask = timeoutTask;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent( view );
		// After stopLocating the activity is null and there is nothing to finish, but the dialog
		// can still be clicked.
		if( timeoutTask.owner.activity != null )
		{
			timeoutTask.owner.activity.finish();
		}
	}
}
