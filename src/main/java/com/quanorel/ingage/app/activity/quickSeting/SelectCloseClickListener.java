/*
 * Closes SelectQuickItems when the close view is tapped, after reporting the click to the NBS
 * event trace.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectCloseClickListener implements View.OnClickListener {

	final SelectQuickItems activity;

	SelectCloseClickListener(SelectQuickItems activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.activity.finish();
	}
}
