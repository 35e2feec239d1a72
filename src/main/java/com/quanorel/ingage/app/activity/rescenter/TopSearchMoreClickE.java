package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Loads another lead page. The click is reported to NBS tracing before the load.
 */
class TopSearchMoreClickE implements View.OnClickListener {
	final TopSearchMoreResult activity;
	
	TopSearchMoreClickE(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.loadLeadPage();
	}
}
