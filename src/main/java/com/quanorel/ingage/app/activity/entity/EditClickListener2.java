package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens orders through main.openOrders() after tracing the tap.
 */
class EditClickListener2 implements View.OnClickListener {
	final ObjectMain main;
	
	EditClickListener2(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.openOrders();
	}
}
