/*
 * Handles a tap on a whole terminal row: the tap is traced, and the terminal is opened with
 * TopSearchAllAction.openResultDetail only when its canView flag is true.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopTerminalListItem;

class TerminalRowClickListener implements View.OnClickListener{
	JsonTopTerminalListItem item;
	TopSearchAllAction topSearchAllAction;
	TerminalRowClickListener(TopSearchAllAction topSearchAllAction,JsonTopTerminalListItem item)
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
