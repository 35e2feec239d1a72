/*
 * Sets AgentList's scanFlag to "N" before calling loadEntityTypes, so the reload runs with the
 * flag already changed.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SetNoFlagClickListener implements View.OnClickListener
{
	final AgentList list;

	SetNoFlagClickListener(AgentList list)
	{
		this.list = list;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		list.scanFlag = "N";
		list.loadEntityTypes();
	}
}
