/*
 * Footer click handler installed by PMRefreshCallback after a failed history load. Each tap asks
 * the fragment to load history again, passing true.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener
{
	final PMRefreshCallback parentTask;
	
	RetryClickListener(PMRefreshCallback parentTask)
	{
		this.parentTask = parentTask;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		parentTask.listFragment.loadHistory(true);
	}
}
