/*
 * Holds the ObjectMain it acts on; the tapped view is used only for the NBS trace, and the
 * products call takes no arguments from it.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens products through main.openProducts() after tracing the tap.
 */
class OpenProductsClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	OpenProductsClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.openProducts();
	}
}
