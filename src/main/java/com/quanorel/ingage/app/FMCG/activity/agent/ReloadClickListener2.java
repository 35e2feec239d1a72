package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Records the click for tracing, then asks the host's agentCreate to reload.
 */
class ReloadClickListener2 implements View.OnClickListener
{
	ReloadClickListener2(AgentSaveCallback a)
	{
		host = a;
	}

	final AgentSaveCallback host;

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		host.agentCreate.submitForm();
	}
}
