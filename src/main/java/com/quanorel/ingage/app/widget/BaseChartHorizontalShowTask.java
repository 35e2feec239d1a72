/*
 * Runnable that, when run, reports an upward swipe to the chart's listener; with no listener set
 * it does nothing.
 */
package com.quanorel.ingage.app.widget;

/**
 * 柱状图的动画执行展示的Task
 * 
 */
class BaseChartHorizontalShowTask implements Runnable {

	final BaseChartHorizontal chart;

	BaseChartHorizontalShowTask(BaseChartHorizontal custBarChart) {
		this.chart = custBarChart;
	}

	@Override
	public void run() {
		if (chart.chartListener != null) {
			chart.chartListener.onSwipeUp();
		}
	}

}
