/*
 * Cancel button of the location-failed dialog: it finishes the activity of the provider behind the
 * timeout task, unless release() has already cleared that activity.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocationCancelListener implements View.OnClickListener {

	final LocationTimeoutTask owner;

	LocationCancelListener(LocationTimeoutTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (owner.owner.activity != null) {
			owner.owner.activity.finish();
		}
	}
}
