/*
 * Confirm handler of the delete-agent dialog.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDeleteClickListener implements View.OnClickListener
{
	final DeleteAgentClickListener owner;

	ConfirmDeleteClickListener(DeleteAgentClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Unlike the release path, no reason or high-sea id is sent: both are null, and the reason
		// id is -100L.
		owner.main.deleteAgent(owner.main.objectTitle.id, null, null, -100L);
	}
}
