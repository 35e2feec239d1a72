/*
 * Keeps a single ObjectMain reference and ignores the tapped view except for tracing, so the same
 * instance can be set on several views.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens orders through main.openOrders() after tracing the tap.
 */
class OpenOrdersClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	OpenOrdersClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.openOrders();
	}
}
