package com.quanorel.ingage.app.widget.chart;

import android.view.ViewTreeObserver;

class ChartPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final ColumnarChartView chart;

	ChartPreDrawListener(ColumnarChartView chart) {
		this.chart = chart;
	}

	@Override
	public boolean onPreDraw() {
		// A chart replaced by a rebuild before its first draw is detached: the observer calling
		// this is no longer its own, so it cannot unregister here and must not cancel the draw
		// (every pass would be cancelled and the main thread would loop).
		if (chart.getWindowToken() == null) {
			return true;
		}
		// Starts the animation on the first pre-draw after data is set, then unregisters, so it
		// fires once.
		chart.new AnimationThread();
		chart.getViewTreeObserver().removeOnPreDrawListener(this);
		// Returning false cancels this draw pass. The animation's postInvalidate calls trigger the
		// later draws.
		return false;
	}
}
