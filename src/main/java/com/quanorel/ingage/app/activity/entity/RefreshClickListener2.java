package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefreshClickListener2 implements View.OnClickListener {
	final ObjectMain main;

	RefreshClickListener2(ObjectMain main) {
		this.main = main;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// A click reloads the whole main screen.
		this.main.onRefresh();
	}
}
