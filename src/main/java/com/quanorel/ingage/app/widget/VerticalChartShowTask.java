/*
 * Runnable that reports a right swipe to the chart's swipe listener when one is set.
 */
package com.quanorel.ingage.app.widget;

/**
 * 柱状图的动画执行展示的Task
 * 
 */
class VerticalChartShowTask implements Runnable {

	final VerticalChart chart;

	VerticalChartShowTask(VerticalChart custBarChart) {
		this.chart = custBarChart;
	}

	@Override
	public void run() {
		if (chart.swipeListener != null) {
			chart.swipeListener.onSwipeRight();
		}
	}

}
