package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.core.widget.ManualListView;

class RefreshListener2 implements ManualListView.OnRefreshListener {
	final ObjectList list;

	RefreshListener2(ObjectList list) {
		this.list = list;
	}

	public void onRefresh() {
		// Pull-to-refresh always restarts from page 1, not the current page.
		this.list.loadList(1, -1L, true);
	}
}
