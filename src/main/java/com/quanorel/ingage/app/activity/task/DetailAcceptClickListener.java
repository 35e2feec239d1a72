/*
 * Click handler that records the tap with NBSEventTrace and then asks the task detail activity to
 * accept the task through acceptTask.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailAcceptClickListener implements View.OnClickListener
{
	final TaskDetail detail;

	DetailAcceptClickListener(TaskDetail	detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		detail.acceptTask();
	}
}
