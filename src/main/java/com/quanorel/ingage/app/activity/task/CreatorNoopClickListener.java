/*
 * Listener for the creator row on the task detail screen; a click reaches
 * NBSEventTrace.onClickEvent and changes nothing.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreatorNoopClickListener implements View.OnClickListener
{
	final TaskDetail detail;

	CreatorNoopClickListener(TaskDetail	detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
	}
}
