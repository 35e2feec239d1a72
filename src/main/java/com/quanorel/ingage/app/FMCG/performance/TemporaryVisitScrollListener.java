/*
 * Passes chart swipes to showNextPage and showPreviousPage within bounds set by 5. Example: with 6
 * rankingUsers, swipe up needs pageOffset below 1, and swipe down needs pageOffset 5 or more.
 */
package com.quanorel.ingage.app.FMCG.performance;

import com.quanorel.ingage.app.widget.HorizontalChart;

class TemporaryVisitScrollListener implements
		HorizontalChart.OnChartActionListener {
	final FMCGTemporaryVisit activity;

	TemporaryVisitScrollListener(FMCGTemporaryVisit f) {
		super();
		activity = f;

	}

	@Override
	public void onSwipeUp() {
		if (activity.pageOffset < activity.rankingUsers.size() - 5)
			activity.showNextPage();
	}

	@Override
	public void onSwipeDown() {
		if (activity.pageOffset >= 5)
			activity.showPreviousPage();

	}

}
