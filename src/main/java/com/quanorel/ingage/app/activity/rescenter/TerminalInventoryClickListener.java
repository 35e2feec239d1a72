/*
 * Opens the inventory list for a terminal found in the combined search. The click is traced, a new
 * terminal item carrying only the id and name is built, and InventoryList is started for a result
 * from TopSearchAllAction.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopTerminalListItem;
import com.quanorel.ingage.app.FMCG.activity.Inventory.InventoryList;

class TerminalInventoryClickListener implements View.OnClickListener{
	JsonTopTerminalListItem item;
	TopSearchAllAction topSearchAllAction;
	TerminalInventoryClickListener(TopSearchAllAction topSearchAllAction,JsonTopTerminalListItem item)
	{
		this.item = item;
		this.topSearchAllAction = topSearchAllAction;
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A fresh JsonTopTerminalListItem is filled with only id and name, so the activity gets a
		// small copy under the "object" extra, not the whole row. This path does not check
		// canView.
		JsonTopTerminalListItem itemTerminal = new JsonTopTerminalListItem();
		itemTerminal.id = item.id;
		itemTerminal.name = item.name;
		Intent i = new Intent(topSearchAllAction, InventoryList.class);
		i.putExtra("object", itemTerminal);
		// Uses request code 77, the same code as AgentInventoryClickListener.
		topSearchAllAction.startActivityForResult(i, 77);
		
	}
}
