/*
 * Handles a tap on an account row in the combined search results: the click is reported to the NBS
 * event tracer, and the account's detail opens through TopSearchAllAction.openResultDetail only
 * when the item's canView flag is true.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonTopAccountListItem;

class AccountItemClickListener implements View.OnClickListener{
	TopSearchAllAction topSearchAllAction;
	JsonTopAccountListItem item;
	AccountItemClickListener(TopSearchAllAction topSearchAllAction,JsonTopAccountListItem item)
	{
		this.topSearchAllAction = topSearchAllAction;
		this.item = item;
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// When canView is false the tap is still traced but nothing opens.
		if (item.canView){
			topSearchAllAction.openResultDetail(item);
		}
		
	}
}
