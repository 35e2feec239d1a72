/*
 * Opens the inventory list for an agent found in the combined search. The click is traced, a
 * JsonTerminal is built from the agent's id and name, and InventoryList is started from
 * TopSearchAllAction for a result.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopAgentListItem;
import com.quanorel.ingage.app.FMCG.activity.Inventory.InventoryList;

class AgentInventoryClickListener implements android.view.View.OnClickListener{
	JsonTopAgentListItem item;
	TopSearchAllAction topSearchAllAction;
	AgentInventoryClickListener(	TopSearchAllAction topSearchAllAction,JsonTopAgentListItem item)
	{
		this.item = item;
		this.topSearchAllAction = topSearchAllAction;
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only id and name are copied into the new JsonTerminal, so InventoryList receives a small
		// object under the "object" extra, not the full agent row.
		JsonTerminal itemAgent = new JsonTerminal();
		itemAgent.id = item.id;
		itemAgent.name = item.name;
		Intent i = new Intent(topSearchAllAction, InventoryList.class);
		i.putExtra("object", itemAgent);
		// Unlike the row listeners, this path does not check canView. It starts the activity with
		// request code 77.
		topSearchAllAction.startActivityForResult(i, 77);
	}
}
