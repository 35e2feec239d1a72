/*
 * Finishes the TrendMapScreen activity when the view is clicked, and reports the click to
 * NBSEventTrace before closing.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseScreenClickListener implements View.OnClickListener {
	final TrendMapScreen screen;

	CloseScreenClickListener(TrendMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		screen.finish();
	}

}
