/*
 * Records the click with NBSEventTrace, then has the owning activity show its map switch dialog;
 * the activity reference is its only state.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the map provider choice dialog.
 */
class SwitchButtonClickListener implements View.OnClickListener {
	final QuickSignMapSwicth activity;

	SwitchButtonClickListener(QuickSignMapSwicth activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.showMapSwitchDialog();
	}
}
