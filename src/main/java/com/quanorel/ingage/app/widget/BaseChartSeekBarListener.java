/*
 * Maps a vertical seek bar's progress onto the rows of a BaseChartHorizontal. On each progress
 * change it turns progress into a y offset and walks chart.items. The row whose top-to-bottom span
 * holds that offset gets its bar dimmed, and every other laid-out row is restored to full alpha.
 * chart.selectedIndex holds the last reported row, so progressListener fires only when the row
 * under the thumb changes.
 */
package com.quanorel.ingage.app.widget;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

class BaseChartSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BaseChartHorizontal chart;

    BaseChartSeekBarListener(BaseChartHorizontal chart) {
        this.chart = chart;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress is inverted so that 100 is the top edge. With height 400 and progress 25, temp
        // is 400 * 75 / 100 = 300. Multiplying before dividing keeps integer precision.
        int temp = seekBar.getHeight();
        temp = temp * (100 - i);
        temp = temp / 100;

        int top = 0;
        int bottom = 0;

        for (int n = 0; n < chart.items.size(); ++n) {
            View root_view = chart.items.get(n).itemView;

            top = root_view.getTop();
            bottom = root_view.getBottom();

            // Rows whose top equals bottom have no height; they are skipped and their alpha is
            // left as it was.
            if (top == bottom) continue;
            View bar_view = chart.items.get(n).bar;
            if (temp <= bottom && temp >= top) {
                bar_view.getBackground().setAlpha(160);
                if (chart.selectedIndex != n) {
                    if (chart.progressListener != null) chart.progressListener.onProgress(n);
                    chart.selectedIndex = n;
                }
            } else bar_view.getBackground().setAlpha(255);
            Log.e("top", top + "");
            Log.e("bottom", bottom + "");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
