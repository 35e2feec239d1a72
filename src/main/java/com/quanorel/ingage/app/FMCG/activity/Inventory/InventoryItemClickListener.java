/*
 * Click handler bound to one inventory item and its InventoryList. Each click is first reported to
 * NBSEventTrace, and then the bound item is passed to the list's deleteItem.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryItem;

/**
 * Bound to one item; the dialog's Confirm deletes that item.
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
		list.deleteItem(item);
	}
}
