package com.quanorel.ingage.app.activity.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TimeoutRetryListener implements View.OnClickListener
{
	final LocationTimeoutTask timeoutTask;

	TimeoutRetryListener(LocationTimeoutTask timeoutTask)
	{
		this.timeoutTask = timeoutTask;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent( view );
		// Restarts locating, which calls refresh again and posts a fresh 30-second timeout.
		timeoutTask.owner.startLocating();
	}
}
