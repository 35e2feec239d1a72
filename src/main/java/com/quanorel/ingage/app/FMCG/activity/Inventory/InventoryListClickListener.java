/*
 * Click listener that holds an InventoryList, but its onClick only reports the clicked view to
 * NBSEventTrace and does nothing else.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InventoryListClickListener implements View.OnClickListener {
	final InventoryList	inventoryList;

	InventoryListClickListener(InventoryList inventoryList) {
		this.inventoryList = inventoryList;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
