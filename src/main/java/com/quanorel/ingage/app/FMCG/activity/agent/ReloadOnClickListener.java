package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Same behaviour as ReloadClickListener2: trace the click, then reload through the host.
 */
class ReloadOnClickListener implements View.OnClickListener
{
	final AgentSaveCallback host;
	ReloadOnClickListener(AgentSaveCallback a)
	{
	    host=a;
    }

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		host.agentCreate.submitForm();
	}
}
