/*
 * Links a seek bar to a HorizontalChart. Each progress change becomes a y offset, which is tested
 * against every bar's row bounds. The bar in the matching row is dimmed and the others return to
 * full alpha. chart.selectedPosition remembers the last reported row, so onSelectListener is
 * called once per row change.
 */
package com.quanorel.ingage.app.widget;

import android.util.Log;
import android.widget.SeekBar;

class ChartSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final HorizontalChart chart;

	ChartSeekBarListener(HorizontalChart chart) {
		this.chart = chart;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 0 maps to the bottom edge: height 200 and progress 0 give temp 200.
		int temp = seekBar.getHeight();
		temp = temp * (100 - progress);
		temp = temp / 100;

		int top = 0;
		int bottom = 0;

		for (int i = 0; i < chart.bars.size(); i++) {
			top = chart.bars.get(i).rootView.getTop();
			bottom = chart.bars.get(i).rootView.getBottom();

			if (top == bottom) continue;
			// Both bounds are inclusive. With rows spanning 0–100 and 100–200, temp 100 matches
			// both, so both rows are dimmed and selection ends on the later one.
			if (temp <= bottom && temp >= top) {
				chart.bars.get(i).barView.getBackground().setAlpha(160);
				if (chart.selectedPosition != i) {
					if (chart.onSelectListener != null) chart.onSelectListener.onItemSelected(i);
					chart.selectedPosition = i;
				}
			} else chart.bars.get(i).barView.getBackground()
					.setAlpha(255);

			Log.e("top", top + "");
			Log.e("bottom", bottom + "");

		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
}
