/*
 * Click handler that records the tap with NBSEventTrace, then hands off to the owning ScanResult's
 * back-press handling.
 */
package com.quanorel.ingage.app.activity.scan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
	final ScanResult result;
	
	BackClickListener(ScanResult result) {
		this.result = result;
	}
	
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		result.onBackPressed();
	}
}
