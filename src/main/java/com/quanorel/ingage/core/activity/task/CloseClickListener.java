package com.quanorel.ingage.core.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener {
	final ScrollActivity activity;

	CloseClickListener(ScrollActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Wired only when the activity is not embedded in a MenuActivity. It closes the activity
		// instead of toggling a menu.
		activity.finish();
	}
}
