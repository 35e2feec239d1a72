/*
 * Reacts to a bar selected in the completion-rate HorizontalChart. That bar's user becomes
 * chartUser, requestPage and titles are reset, the adapter is set to state 2, and onLoadMore runs
 * only when the user's performance is above zero.
 */
package com.quanorel.ingage.app.FMCG.performance;

import com.quanorel.ingage.app.widget.HorizontalChart;

class CompletionRateChartListener implements
		HorizontalChart.OnChartSelectListener {
	final FMCGCompletionRate activity;

	CompletionRateChartListener(FMCGCompletionRate f) {
		activity = f;
		
	}

	@Override
	public void onItemSelected(int pos) {
		activity.chartUser = activity.horizontalChart.getUser(pos);
		if (activity.chartUser != null) {
			activity.requestPage = 0;
			activity.titles.clear();
			activity.adapter.setState(2);
			activity.adapter.notifyDataSetChanged();
			if (activity.chartUser.performance > 0) {
				activity.onLoadMore();
			}
		}
	}
}
