/*
 * Runnable that, when run, tells the chart's listener, if one is set, about a downward swipe.
 */
package com.quanorel.ingage.app.widget;

class BaseChartHorizontalHideTask implements Runnable {

	final BaseChartHorizontal chart;

	BaseChartHorizontalHideTask(BaseChartHorizontal _this) {
		this.chart = _this;
	}
	@Override
	public void run() {
		if (chart.chartListener != null) {
			chart.chartListener.onSwipeDown();
		}
	}

}
