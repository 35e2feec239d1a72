/*
 * Closes the TrendEntitySelectTypes activity on click without setting a result itself, after
 * reporting the click to the NBSEventTrace instrumentation hook.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
	final TrendEntitySelectTypes activity;

	CancelClickListener(TrendEntitySelectTypes activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}

}
