/*
 * Handles the smart view response. It stores the response on WorkInventoryList and rebuilds the
 * filter conditions from it, then clears the entries and loads the first page, so the conditions
 * are in place before the reload. Errors are ignored.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WorkInventorySmartViewTask extends ResultHandler {
	final
	WorkInventoryList	list;

	WorkInventorySmartViewTask(WorkInventoryList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		list.smartViewResult = (JsonSmartView) element;
		list.setupConditions();
		list.list.clear();
		list.loadInventoryPage(true);
	}

	@Override
	protected void onErrorHandled() {
	}
}
