package com.quanorel.ingage.app.FMCG.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Cancel on the mock-location warning closes the hosting screen.
 */
class FinishClickListener implements View.OnClickListener {
	final ViewCircumStoreMap map;

	FinishClickListener(ViewCircumStoreMap map) {
		this.map = map;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		map.activity.finish();
	}
}
