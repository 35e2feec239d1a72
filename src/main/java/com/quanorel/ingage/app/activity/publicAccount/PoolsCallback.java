package com.quanorel.ingage.app.activity.publicAccount;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Reply to the pool list. A successful load replaces the listed pools and keeps the reply, whose
 * limit and claimed counts are handed to each opened pool.
 */
class PoolsCallback extends ResultHandler {
	final AccountPoolList list;

	PoolsCallback(AccountPoolList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onErrorHandled() {
		this.list.poolAdapter.setState(4);
		this.list.listView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(JsonElement json) {
		JsonHighSeaPools pools = (JsonHighSeaPools) json;
		if (pools != null && "0".equals(pools.scode)) {
			this.list.pools = pools;
			this.list.highSeas.clear();
			this.list.highSeas.addAll(pools.pools);
			this.list.poolAdapter.setState(2);
			this.list.poolAdapter.updateState(true);
		}
		this.list.listView.onRefreshComplete();
	}
}
