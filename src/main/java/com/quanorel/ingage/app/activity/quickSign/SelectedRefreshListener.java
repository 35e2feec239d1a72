/*
 * Pull-to-refresh handler that resets QuickSignSelected's page to 0 and reloads accounts from the
 * start.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.quanorel.ingage.core.widget.ManualListView;

class SelectedRefreshListener implements ManualListView.OnRefreshListener {

	final QuickSignSelected selected;

	SelectedRefreshListener(QuickSignSelected selected) {
		this.selected = selected;
	}

	@Override
	public void onRefresh() {
		selected.page = 0;
		selected.loadAccounts();
	}

}
