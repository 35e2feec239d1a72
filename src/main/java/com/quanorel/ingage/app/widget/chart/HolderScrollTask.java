/*
 * Scrolls the holder's scroll view right by 200 unit sizes and down by the chart's top.
 */
package com.quanorel.ingage.app.widget.chart;

class HolderScrollTask implements Runnable {
	final ColumnarHolder holder;

	HolderScrollTask(ColumnarHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.scrollView.scrollBy((int) (200 * holder.unitSize), holder.chart.getTop());
	}
}
