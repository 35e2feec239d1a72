/*
 * Handles a tap on a contact row in the combined search results: the tap is traced with
 * NBSEventTrace, and the contact detail opens through TopSearchAllAction only when canView is
 * true.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonTopContactListItem;

class ContactItemClickListener implements View.OnClickListener{
	TopSearchAllAction topSearchAllAction;
	JsonTopContactListItem item;
	ContactItemClickListener(TopSearchAllAction topSearchAllAction,JsonTopContactListItem item)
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
