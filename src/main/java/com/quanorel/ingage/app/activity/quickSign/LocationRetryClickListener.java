/*
 * Retry button handler for the location-failed dialog shown by RecordLocationListener: it reports
 * the click for tracing and asks the activity to start locating again.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocationRetryClickListener implements View.OnClickListener {
	LocationRetryClickListener(RecordLocationListener recordLocationListener) {
		this.locationListener = recordLocationListener;
	}

	final RecordLocationListener locationListener;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		locationListener.record.startLocation();
	}
}
