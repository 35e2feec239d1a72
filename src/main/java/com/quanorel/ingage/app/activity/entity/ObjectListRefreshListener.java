/*
 * Pull-to-refresh handler that reloads the ObjectList with loadList(1, -1, true), unlike the
 * scroll listener's load-more call, which passes 2.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.core.widget.ManualListView;

class ObjectListRefreshListener implements ManualListView.OnRefreshListener {
	final ObjectList list;

	ObjectListRefreshListener(ObjectList list) {
		this.list = list;
	}

	public void onRefresh() {
		this.list.loadList(1, -1L, true);
	}
}
