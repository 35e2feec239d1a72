/*
 * Handles a tap on a lead row in the combined search results: the tap is traced, and the lead
 * detail opens through TopSearchAllAction.openResultDetail only when the item's canView flag is
 * true.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonTopLeadListItem;

class LeadItemClickListener implements View.OnClickListener{

	JsonTopLeadListItem item;
	TopSearchAllAction topSearchAllAction;
	LeadItemClickListener(	TopSearchAllAction topSearchAllAction,JsonTopLeadListItem item)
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
