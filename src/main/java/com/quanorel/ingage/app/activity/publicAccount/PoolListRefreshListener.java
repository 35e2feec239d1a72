/*
 * Listener the account pool list view calls on a pull; it holds its AccountPoolList and forwards
 * each onRefresh to that list's loadPools.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * Pull-to-refresh reloads the whole pool list.
 */
class PoolListRefreshListener implements ManualListView.OnRefreshListener {
	final AccountPoolList list;

	PoolListRefreshListener(AccountPoolList list) {
		this.list = list;
	}

	@Override
	public void onRefresh() {
		this.list.loadPools();
	}
}
