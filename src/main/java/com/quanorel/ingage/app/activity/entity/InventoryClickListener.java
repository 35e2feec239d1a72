/*
 * Opens the inventory list for the object shown in ObjectMain, passing its objectTitle as the
 * "object" extra and asking for a result under request code 77.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.Inventory.InventoryList;

class InventoryClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	InventoryClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(main,
				InventoryList.class);
		intent.putExtra("object", main.objectTitle);
		main.startActivityForResult(intent, 77);
	}
}
