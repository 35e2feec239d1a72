/*
 * Bound to one ObjectMain at construction; the click's view feeds only the NBS trace, so which
 * view was tapped does not change the result.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens resources through main.openResources() after tracing the tap.
 */
class OpenResourcesClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	OpenResourcesClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.openResources();
	}
}
