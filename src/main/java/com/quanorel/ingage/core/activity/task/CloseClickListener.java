package com.quanorel.ingage.core.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class CloseClickListener implements View.OnClickListener {
	final BaseActivity activity;

	public CloseClickListener(BaseActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Wired to a standalone screen's header back (ScrollActivity's when not embedded in a
		// MenuActivity). It closes the activity instead of toggling a menu.
		activity.finish();
	}
}
