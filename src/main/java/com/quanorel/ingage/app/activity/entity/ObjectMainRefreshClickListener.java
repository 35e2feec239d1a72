package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ObjectMainRefreshClickListener implements View.OnClickListener {
	final ObjectMain main;

	ObjectMainRefreshClickListener(ObjectMain main) {
		this.main = main;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// A click reloads the whole main screen.
		this.main.onRefresh();
	}
}
