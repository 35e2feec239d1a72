/*
 * Opens ObjectInAgentTerminalList for the current agent on click, passing AgentMain's objectTitle
 * as the "object" extra.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ObjectListOpenClickListener implements View.OnClickListener
{
	final AgentMain main;
	ObjectListOpenClickListener(AgentMain main)
	{
		this.main=main;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(main, ObjectInAgentTerminalList.class);
		intent.putExtra("object", main.objectTitle);
		// Started without a result request, so AgentMain gets nothing back when that screen
		// closes.
		main.startActivity(intent);
	}
}
