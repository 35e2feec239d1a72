/*
 * Handles a tap on an agent entry in the combined search results: the tap is traced with
 * NBSEventTrace, and the agent's detail opens through TopSearchAllAction only when the item's
 * canView flag is set.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopAgentListItem;

class AgentEnabledClickListener implements View.OnClickListener{
	JsonTopAgentListItem item;
	TopSearchAllAction topSearchAllAction;
	AgentEnabledClickListener(TopSearchAllAction topSearchAllAction,JsonTopAgentListItem item)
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
