/*
 * Seek bar listener that highlights the chart bar under the thumb position and reports each newly
 * selected bar index.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.widget.SeekBar;

class VerticalChartSeekListener implements SeekBar.OnSeekBarChangeListener {
	final VerticalChart chart;

	VerticalChartSeekListener(VerticalChart _this) {
		chart = _this;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Treats progress as a percentage of the seek bar width: width 500 at progress 40 gives
		// 200.
		int seekX = seekBar.getWidth() * progress / 100;
		for (int i = 0; i < chart.items.size(); i++) {
			final View rootView = chart.items.get(i).itemView;
			final int left = rootView.getLeft();
			final int right = rootView.getRight();
			// Items with zero width are skipped; the hit bar is drawn at alpha 160 and the rest at
			// full 255.
			if (left != right) {
				final View barView = chart.items.get(i).barView;
				if (seekX <= right && seekX >= left) {
					barView.getBackground().setAlpha(160);
					if (chart.selectedIndex != i) {
						if (chart.selectListener != null) {
							chart.selectListener.onItemSelected(i);
						}
						chart.selectedIndex = i;
					}
				} else {
					barView.getBackground().setAlpha(255);
				}
			}
		}
	}
}
