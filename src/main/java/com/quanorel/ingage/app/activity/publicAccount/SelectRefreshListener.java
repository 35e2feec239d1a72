/*
 * Listener the pool picker's list view calls on a pull; it holds its HighSeaPoolSelect and
 * forwards each onRefresh to loadHighSeas.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * Pull-to-refresh reloads the pools offered for selection.
 */
class SelectRefreshListener implements ManualListView.OnRefreshListener {
	final HighSeaPoolSelect list;

	SelectRefreshListener(HighSeaPoolSelect list) {
		this.list = list;
	}

	@Override
	public void onRefresh() {
		this.list.loadHighSeas();
	}
}
