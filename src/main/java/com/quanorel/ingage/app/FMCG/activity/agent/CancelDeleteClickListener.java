/*
 * Cancel handler of the delete-agent dialog; it only passes the click to NBSEventTrace, so nothing
 * is deleted.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelDeleteClickListener implements View.OnClickListener
{
	final DeleteAgentClickListener owner;

	CancelDeleteClickListener(DeleteAgentClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
	}
}
