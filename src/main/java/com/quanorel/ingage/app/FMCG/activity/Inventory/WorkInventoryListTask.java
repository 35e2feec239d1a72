/*
 * Applies a page of work inventory results to WorkInventoryList. It stores the response,
 * optionally clears the existing entries, appends the page and ends the refresh. It then sets the
 * adapter state from the page size. An error only ends the refresh.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonWorkInventorys;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WorkInventoryListTask extends ResultHandler {
	final
	WorkInventoryList	list;
	final boolean		append;

	WorkInventoryListTask(WorkInventoryList list, Context context, boolean append) {
		super(context);
		this.list = list;
		this.append = append;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		list.inventoryResult = ((JsonWorkInventorys) element);
		// When append is true the list is cleared first, so this flag replaces the entries rather
		// than extending them.
		if (append) {
			list.list.clear();
		}
		list.list.addAll(list.inventoryResult.inventoryList);
		list.listView.onRefreshComplete();
		// a full page of 20 means more items may follow
		if (list.inventoryResult.getList() == null || list.inventoryResult.getList().isEmpty() || list.inventoryResult.getList().size() < 20) {
			// For example, a page of 12 after earlier rows sets state 2, an empty page with
			// nothing loaded sets 3, and a page of 20 sets 0, which the scroll listener needs
			// before it fetches more.
			if (list.list.isEmpty()) {
				list.adapter.setState(3);
			} else {
				list.adapter.setState(2);
			}
		} else {
			list.adapter.setState(0);
		}
	}

	@Override
	protected void onErrorHandled() {
		list.listView.onRefreshComplete();
	}
}
