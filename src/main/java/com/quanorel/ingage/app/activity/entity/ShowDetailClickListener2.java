package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens products through main.openProducts() after tracing the tap.
 */
class ShowDetailClickListener2 implements View.OnClickListener {
	final ObjectMain main;
	
	ShowDetailClickListener2(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.openProducts();
	}
}
