/*
 * Opens the map-provider selector dialog when the switch button is tapped.
 */
package com.quanorel.ingage.app.activity.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SwitchClickListener implements View.OnClickListener {
	final MapSwitch mapActivity;

	SwitchClickListener(MapSwitch a) {
		mapActivity = a;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		mapActivity.showMapDialog();
	}}
