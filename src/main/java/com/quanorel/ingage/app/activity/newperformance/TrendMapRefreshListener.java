/*
 * Reloads the trend chart on tap. It shows the loading view, stores request mode 1 on the screen
 * for dashboards 1001 and 1004 (mode 0 for all others), and passes that mode to loadChart.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TrendMapRefreshListener implements android.view.View.OnClickListener {
	final BaseTrendMap trendMap;

	TrendMapRefreshListener(BaseTrendMap trendMap) {
		this.trendMap = trendMap;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		trendMap.listLoadingView.setVisibility(View.VISIBLE);
		trendMap.requestMode = 0;
		if (1001 == trendMap.dashboardType || 1004 == trendMap.dashboardType) {
			trendMap.requestMode = 1;
		}

		trendMap.loadChart(trendMap.requestMode);
	}
}
