package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Same behaviour as FailedSaveRetryClickListener: trace the click, then submit the form again through the host.
 */
class ErrorSaveRetryClickListener implements View.OnClickListener
{
	final AgentSaveCallback host;
	ErrorSaveRetryClickListener(AgentSaveCallback a)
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
