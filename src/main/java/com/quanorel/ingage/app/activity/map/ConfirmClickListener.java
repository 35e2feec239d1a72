/*
 * Confirm button handler: when a location has been fixed, it returns that location as the activity
 * result and then closes the map. With nothing fixed, the tap does nothing.
 */
package com.quanorel.ingage.app.activity.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {
	final MapSwitch mapActivity;

	ConfirmClickListener(MapSwitch a) {
		mapActivity = a;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (mapActivity.locator.fixedLocation != null) {
			mapActivity.finishWithLocation(mapActivity.locator.fixedLocation);
			mapActivity.finish();
		}
	}}
