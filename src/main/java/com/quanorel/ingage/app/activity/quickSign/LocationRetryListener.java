/*
 * Retry button of the location-failed dialog: it restarts locating on the same provider and arms a
 * fresh 30-second timeout.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocationRetryListener implements View.OnClickListener {
	final LocationTimeoutTask owner;

	LocationRetryListener(LocationTimeoutTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.owner.startWithTimeout();
	}
}
