/*
 * On pull-to-refresh of the departments list, clears the search text and reloads departments by
 * calling loadDeparts with 1.
 */
package com.quanorel.ingage.app.activity.group;

import com.quanorel.ingage.core.widget.ManualListView;

class DepartRefreshListener implements ManualListView.OnRefreshListener {

	final GroupDetail group;

	DepartRefreshListener(final GroupDetail group) {
		this.group = group;
	}

	@Override
	public void onRefresh() {

		group.searchText.setText("");
		group.loadDeparts(1);
	}
}
