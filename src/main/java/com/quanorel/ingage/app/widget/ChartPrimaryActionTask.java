/*
 * Runnable that reports a swipe-up to the chart's actionListener, or does nothing when no listener
 * is set.
 */
package com.quanorel.ingage.app.widget;

class ChartPrimaryActionTask implements Runnable {
	final HorizontalChart chart;

	ChartPrimaryActionTask(HorizontalChart chart) {
		this.chart = chart;
	}

	@Override
	public void run() {
		if (null != chart.actionListener) chart.actionListener.onSwipeUp();
	}
}
