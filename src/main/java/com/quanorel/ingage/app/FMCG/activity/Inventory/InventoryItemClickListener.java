package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryItem;

/**
 * Bound to one item; a click asks the list to confirm deleting that item.
 */
class InventoryItemClickListener implements View.OnClickListener {

	final InventoryList list;
	final JsonInventoryItem item;

	InventoryItemClickListener(InventoryList list, JsonInventoryItem item) {
		this.list = list;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		list.confirmDeleteItem(item);
	}
}
