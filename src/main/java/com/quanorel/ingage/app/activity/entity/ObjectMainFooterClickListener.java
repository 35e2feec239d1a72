package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Footer of the feed list: reloads the detail and its first page of feeds.
 */
class ObjectMainFooterClickListener implements View.OnClickListener {
	final ObjectMain main;

	ObjectMainFooterClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.onRefresh();
	}
}
