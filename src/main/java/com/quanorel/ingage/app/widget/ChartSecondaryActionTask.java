/*
 * Runnable that reports a swipe-down to the chart's actionListener, and is a no-op while that
 * listener is null.
 */
package com.quanorel.ingage.app.widget;

class ChartSecondaryActionTask implements Runnable {
	final HorizontalChart chart;

	ChartSecondaryActionTask(HorizontalChart chart) {
		this.chart = chart;
	}

	@Override
	public void run() {
		if (null != chart.actionListener) chart.actionListener.onSwipeDown();
	}
}
