/*
 * On click, records the event through NBSEventTrace and then asks WXDashboard to load dashboards
 * again.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements android.view.View.OnClickListener {

	final WXDashboard dashboard;

	RetryClickListener(WXDashboard workdashboard) {
		dashboard = workdashboard;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		dashboard.loadDashboards();
	}
}
