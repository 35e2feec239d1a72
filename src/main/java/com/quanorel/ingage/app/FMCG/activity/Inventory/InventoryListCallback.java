/*
 * Handles the result of an inventory page request. It stores the parsed JsonInventoryList on the
 * owning InventoryList, stops the pull-to-refresh indicator, shows the totals and merges the
 * page's items into the shared inventoryItems list. The size of the page then sets the adapter
 * state, which InventoryScrollListener reads to decide whether reaching the end fetches another
 * page.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryList;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

class InventoryListCallback extends ResultHandler {

	final InventoryList list;
	/**
	 * True when the request restarts from the first page, so earlier items are dropped instead of
	 * appended.
	 */
	private final boolean isRefresh;

	InventoryListCallback(InventoryList list, Context context, boolean isRefresh) {
		super(context);
		this.list = list;
		this.isRefresh = isRefresh;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		list.inventoryList = (JsonInventoryList) result;
		list.listView.onRefreshComplete();
		// A null result only stops the refresh indicator, and the previous items stay on screen.
		if (list.inventoryList != null) {

			// An empty total would leave the view blank, so 0.0 is written back to the result and
			// shown instead.
			if (TextUtils.isEmpty(list.inventoryList.sumAmountTotal)) {
				list.inventoryList.sumAmountTotal = "0.0";
			}
			list.inventoryMoneyView.setText(list.inventoryList.sumAmountTotal);
			list.inventoryNumView.setText(list.inventoryList.sumProductNumber + "");

			if (isRefresh) {
				list.inventoryItems.clear();
			}

			list.inventoryItems.addAll(list.inventoryList.items);

			/**
			 * 超过一页时，设置加载更多的状态，未超过一页时，设置为没有加载选项状态。
			 */
			if (list.inventoryList.items.size() == 20) {
				list.editProductButton.setVisibility(View.VISIBLE);
				list.deleteProductButton.setVisibility(View.VISIBLE);
				list.adapter.setState(0);
			} else if (list.inventoryItems.size() > 0 && list.inventoryList.items.size() < 20) {
				list.editProductButton.setVisibility(View.VISIBLE);
				list.deleteProductButton.setVisibility(View.VISIBLE);
				list.adapter.setState(2);
			} else if (list.inventoryItems.size() == 0) {
				list.editProductButton.setVisibility(View.GONE);
				list.deleteProductButton.setVisibility(View.GONE);
				list.adapter.setState(3);
			}

			DebugLog.logError("ListViewCount", list.listView.getChildCount() + "");

		}
	}

	@Override
	protected void onErrorHandled() {
		list.listView.onRefreshComplete();
	}

}
