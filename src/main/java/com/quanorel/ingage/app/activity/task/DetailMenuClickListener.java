/*
 * Menu click handler that records the tap with NBSEventTrace and then calls confirmDeleteOrQuit on
 * the detail activity.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailMenuClickListener implements View.OnClickListener
{
	final TaskDetail detail;
	
	DetailMenuClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		detail.confirmDeleteOrQuit();
	}
}
