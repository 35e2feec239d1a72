/*
 * Closes QuickSetShow when the view is tapped, after reporting the click to the NBS event trace.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener {

	final QuickSetShow show;

	CloseClickListener(QuickSetShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.show.finish();
	}
}
