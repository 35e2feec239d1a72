/*
 * Handles a tap on an opportunity row in the combined search results: the tap is traced with
 * NBSEventTrace, and the opportunity detail opens through TopSearchAllAction only when canView is
 * true.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonTopOpportunityListItem;

class OpportunityItemClickListener implements android.view.View.OnClickListener{
	TopSearchAllAction topSearchAllAction;
	JsonTopOpportunityListItem item;
	OpportunityItemClickListener(TopSearchAllAction topSearchAllAction,JsonTopOpportunityListItem item)
	{
		this.topSearchAllAction = topSearchAllAction;
		this.item = item;
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (item.canView){
			topSearchAllAction.openResultDetail(item);
		}
		
	}
}
