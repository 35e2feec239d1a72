package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Records the click for tracing, then has the host's agentCreate submit the form again.
 */
class FailedSaveRetryClickListener implements View.OnClickListener
{
	FailedSaveRetryClickListener(AgentSaveCallback a)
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
