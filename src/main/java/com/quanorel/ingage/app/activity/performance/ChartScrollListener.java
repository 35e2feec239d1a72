/*
 * Pages the ranking list from vertical chart swipes, guarding each step with the ranking's current
 * offset.
 */
package com.quanorel.ingage.app.activity.performance;

import com.quanorel.ingage.app.widget.HorizontalChart;

class ChartScrollListener implements HorizontalChart.OnChartActionListener {
	final PhoneRanking ranking;

	ChartScrollListener(PhoneRanking ranking) {
		this.ranking = ranking;
	}

	@Override
	public void onSwipeUp() {
		// With 12 rankings, offset 5 advances (5 < 7) but offset 10 stays.
		if (ranking.offset < ranking.rankings.size() - 5) {
			ranking.showNextPage();
		}
	}

	@Override
	public void onSwipeDown() {
		if (ranking.offset >= 5) {
			ranking.showPreviousPage();
		}
	}
}
