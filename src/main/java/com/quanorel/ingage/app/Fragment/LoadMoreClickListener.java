/*
 * Footer click handler installed by PMLoadUiTask when more history exists. Each click asks the
 * message fragment to load older conversations, passing true.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoadMoreClickListener implements View.OnClickListener
{
	final PMLoadUiTask parentTask;
	
	LoadMoreClickListener(PMLoadUiTask parentTask)
	{
		this.parentTask = parentTask;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		parentTask.task.listFragment.loadHistory(true);
	}
}
