/*
 * Pull-to-refresh listener that calls loadInventory(true) only when the search keyword is neither
 * null nor empty.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.text.TextUtils;

import com.quanorel.ingage.core.widget.ManualListView;

class SearchInventoryLoadMoreListener implements ManualListView.OnRefreshListener {
	final SearchInventoryActivity	activity;

	SearchInventoryLoadMoreListener(SearchInventoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!TextUtils.isEmpty(activity.keyword)) {
			activity.loadInventory(true);
		}
	}
}
