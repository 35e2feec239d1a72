/*
 * Forwards chart swipes to showNextPage and showPreviousPage within bounds set by 5. Example: with
 * 13 rankingUsers, swipe up acts while pageOffset is below 8, and swipe down needs a pageOffset of
 * at least 5.
 */
package com.quanorel.ingage.app.FMCG.performance;

import com.quanorel.ingage.app.widget.HorizontalChart;

class PhoneRankingScrollListener implements
		HorizontalChart.OnChartActionListener {
	final FMCGPhoneRanking activity;

	PhoneRankingScrollListener(FMCGPhoneRanking f) {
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
