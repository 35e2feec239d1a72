/*
 * Forwards swipes on the completion-rate chart to nextPage and previousPage, but only within
 * bounds set by 5. Example: with 12 chartUsers, swipe up acts while pageOffset is below 7, and
 * swipe down acts when pageOffset is 5 or more.
 */
package com.quanorel.ingage.app.FMCG.performance;

import com.quanorel.ingage.app.widget.HorizontalChart;

class CompletionRateScrollListener implements
		HorizontalChart.OnChartActionListener {
	final FMCGCompletionRate activity;

	CompletionRateScrollListener(FMCGCompletionRate f) {
		activity = f;
		
	}

	@Override
	public void onSwipeUp() {
		if (activity.pageOffset < activity.chartUsers.size() - 5) {
			activity.nextPage();
		}
	}

	@Override
	public void onSwipeDown() {
		if (activity.pageOffset >= 5) {
			activity.previousPage();
		}
	}
}
