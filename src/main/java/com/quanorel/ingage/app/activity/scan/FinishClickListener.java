/*
 * Click handler that records the tap with NBSEventTrace, then closes the owning ScanResult screen
 * without setting a result.
 */
package com.quanorel.ingage.app.activity.scan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishClickListener implements View.OnClickListener {
	final ScanResult result;
	
	FinishClickListener(ScanResult result) {
		this.result = result;
	}
	
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		result.finish();
	}
}
