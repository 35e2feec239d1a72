/*
 * Closes SelectQuickItems when the back view is tapped, after reporting the click to the NBS event
 * trace.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectBackClickListener implements View.OnClickListener {

	final SelectQuickItems activity;

	SelectBackClickListener(SelectQuickItems activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.activity.finish();
	}
}
