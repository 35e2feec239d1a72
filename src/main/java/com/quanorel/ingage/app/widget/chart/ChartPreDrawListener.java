package com.quanorel.ingage.app.widget.chart;

import android.view.ViewTreeObserver;

class ChartPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final ColumnarChartView chart;

	ChartPreDrawListener(ColumnarChartView chart) {
		this.chart = chart;
	}

	@Override
	public boolean onPreDraw() {
		// Starts the animation on the first pre-draw after data is set, then unregisters, so it
		// fires once.
		chart.new AnimationThread();
		chart.getViewTreeObserver().removeOnPreDrawListener(this);
		// Returning false cancels this draw pass. The animation's postInvalidate calls trigger the
		// later draws.
		return false;
	}
}
