/*
 * Handles a tap on a whole agent row: the tap is traced, and the agent is passed to
 * TopSearchAllAction.openResultDetail only if its canView flag allows viewing.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopAgentListItem;

class AgentRowClickListener implements View.OnClickListener{
	JsonTopAgentListItem item;
	TopSearchAllAction topSearchAllAction;
	AgentRowClickListener(TopSearchAllAction topSearchAllAction,JsonTopAgentListItem item)
	{
		this.item = item;
		this.topSearchAllAction = topSearchAllAction;
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (item.canView){
			topSearchAllAction.openResultDetail(item);
		}
	}
}
