/*
 * Turns swipes into page moves over trendMoneys. With 12 items, swiping up pages forward only
 * while pageOffset is below 7, and swiping down only from pageOffset 5.
 */
package com.quanorel.ingage.app.activity.newperformance;

class TrendScrollListener implements NewRaningHorizontal.SwipeListener {
	final NewTrendRaning trend;

	TrendScrollListener(NewTrendRaning raning) {
		trend = raning;
	}

	@Override
	public void onSwipeUp() {
		if (trend.pageOffset < trend.trendMoneys.size() - 5) {
			trend.showNextPage();
		}
	}

	@Override
	public void onSwipeDown() {
		if (trend.pageOffset >= 5) {
			trend.showPreviousPage();
		}
	}

}
