/*
 * Click handler tied to an AgentSaveCallback; it only passes the clicked view to NBSEventTrace and
 * does nothing else.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PassiveClickListener implements View.OnClickListener
{
	 PassiveClickListener(AgentSaveCallback a)
	{
		host = a;
	}
	final AgentSaveCallback host;
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
	}
}
