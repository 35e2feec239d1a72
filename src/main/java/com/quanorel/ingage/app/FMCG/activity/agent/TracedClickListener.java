/*
 * Click handler holding an AgentSaveCallback; clicking only passes the view to NBSEventTrace, with
 * no other effect.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TracedClickListener implements View.OnClickListener
{
	final AgentSaveCallback host;

	TracedClickListener(AgentSaveCallback a)
	{
		host = a;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
	}
}
