/*
 * Click handler that reports the click to the NBS event trace and then finishes the
 * QuickSignMapSwicth activity it was built with.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ActivityFinishClickListener implements View.OnClickListener {
	final QuickSignMapSwicth activity;

	ActivityFinishClickListener(QuickSignMapSwicth activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
