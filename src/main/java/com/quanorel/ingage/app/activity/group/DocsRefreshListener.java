/*
 * Connects GroupDetail's file-list pull-to-refresh to a reload. It holds only the GroupDetail
 * reference and works through that object's fields and methods.
 */
package com.quanorel.ingage.app.activity.group;

import com.quanorel.ingage.core.widget.ManualListView;

class DocsRefreshListener implements ManualListView.OnRefreshListener {

	final GroupDetail group;

	DocsRefreshListener(final GroupDetail group) {
		this.group = group;
	}

	/**
	 * Clears the search, then reloads resources through onFolderChanged(true, 1).
	 */
	@Override
	public void onRefresh() {

		group.searchText.setText("");
		group.onFolderChanged(true, 1);
	}
}
