/*
 * Same behaviour as FastSignLocationSettingsClickListener: the click goes to NBSEventTrace, then
 * the stored context goes to QuickSignMapSwicth.openLocationSettings.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Sends the user to location settings through QuickSignMapSwicth.openLocationSettings.
 */
final class LocationSettingsClickListener implements View.OnClickListener {
	/**
	 * Only handed on to openLocationSettings; nothing else here uses it.
	 */
	final Context context;

	LocationSettingsClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		QuickSignMapSwicth.openLocationSettings(context);
	}
}
