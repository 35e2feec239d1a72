/*
 * Handles the reply to the pool request of HighSeaPoolSelect: onSuccess fills the picker's
 * highSeas and updates its adapter, and both the success and error paths end the list view's
 * refresh.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Reply to the pools offered for selection. A successful load replaces the listed pools.
 */
class SelectPoolsCallback extends ResultHandler {
	final HighSeaPoolSelect list;

	SelectPoolsCallback(HighSeaPoolSelect list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onErrorHandled() {
		// An error sets adapter state 4, where a successful reply sets 2.
		this.list.adapter.setState(4);
		this.list.listView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(JsonElement json) {
		JsonHighSeaPools pools = (JsonHighSeaPools) json;
		// A null reply or any scode other than "0" leaves the shown pools and the adapter state as
		// they were.
		if (pools != null && "0".equals(pools.scode)) {
			this.list.highSeas.clear();
			this.list.highSeas.addAll(pools.pools);
			this.list.adapter.setState(2);
			this.list.adapter.updateState(true);
		}
		// Outside the scode check, so the pull indicator stops whatever the reply held.
		this.list.listView.onRefreshComplete();
	}
}
