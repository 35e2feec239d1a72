/*
 * Runnable that reports a left swipe to the chart's swipe listener, if one is set.
 */
package com.quanorel.ingage.app.widget;

class VerticalChartHideTask implements Runnable {

	final VerticalChart chart;

	VerticalChartHideTask(VerticalChart custBarChart) {
		this.chart = custBarChart;
	}

	@Override
	public void run() {
		if (chart.swipeListener != null) {
			chart.swipeListener.onSwipeLeft();
		}
	}

}
