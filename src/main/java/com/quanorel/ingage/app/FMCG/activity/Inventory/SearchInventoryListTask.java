/*
 * Applies one page of search results to SearchInventoryActivity. It ends the list's refresh,
 * stores the response, optionally clears the old items, appends the new ones and refreshes the
 * adapter. An empty combined list shows a hint with the keyword put in place of {replace1};
 * otherwise the hint is hidden and the cancel label reads finish.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SearchInventoryListTask extends ResultHandler {
	/**
	 * When true, the existing items are dropped first, so the list holds only this response.
	 */
	final boolean						clearFirst;
	final SearchInventoryActivity	activity;

	SearchInventoryListTask(SearchInventoryActivity activity, Context context, boolean clearFirst) {
		super(context);
		this.activity = activity;
		this.clearFirst = clearFirst;
	}

	@Override
	protected void onErrorHandled() {
		// Ends the refresh on error too, so the list does not stay in its refreshing state.
		activity.listView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(JsonElement element) {
		activity.listView.onRefreshComplete();
		activity.inventoryList = (JsonInventoryList) element;
		if (clearFirst) {
			activity.inventoryItems.clear();
		}
		activity.inventoryItems.addAll(activity.inventoryList.items);
		activity.adapter.notifyDataSetChanged();
		// Checks the combined list, so an empty page added to earlier items keeps the hint hidden.
		if (activity.inventoryItems.size() == 0) {
			activity.alterHolder.setVisibility(View.VISIBLE);
			activity.alterContentView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_search_stock_alter).replace("{replace1}", activity.keyword));
		} else {
			activity.cancelSearchText.setText(LabelUtils.getLabelFromApp(R.string.finish));
			activity.alterHolder.setVisibility(View.GONE);
		}
	}
}
