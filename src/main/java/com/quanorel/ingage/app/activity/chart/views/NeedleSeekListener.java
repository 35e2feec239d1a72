/*
 * Moves a LadderChart's blue needle line as its SeekBar changes, and selects the bar whose segment
 * holds the needle, telling the chart's listener when the selection changes.
 */
package com.quanorel.ingage.app.activity.chart.views;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quanorel.ingage.app.R;

class NeedleSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LadderChart chart;

    NeedleSeekListener(LadderChart chart) {
        this.chart = chart;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        int index = 0;

        int needleHeight = chart.getResources().getDrawable(R.drawable.horizontal_needle)
                .getIntrinsicWidth();
        int chartHeight = seekBar.getHeight() - needleHeight;

        // Progress 100 maps to the top and 0 to chartHeight, e.g. a 500px bar with a 20px needle
        // and progress 75 gives y = 480 * 25 / 100 = 120.
        int y = chartHeight * (100 - progress) / 100;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) chart.blueLine.getLayoutParams();
        lp.setMargins(chart.barCenterX, y, chart.getResources().getDimensionPixelSize(R.dimen.dp_20), 0);
        chart.blueLine.setLayoutParams(lp);

        // select the item whose segment contains the needle position
        for (LadderChart.LadderBarView item : chart.bars) {
            item.setAlpha(225);
            if (item.segment.offsetY <= y && (item.segment.offsetY + item.segment.height) > y) {
                // Bars are indexed in reverse, so the first array entry becomes index length-1,
                // and the listener fires only when that index differs from the current selection.
                if (chart.selectedIndex != chart.bars.length - 1 - index && chart.listener != null) {
                    chart.listener.onIndexSelected(chart.bars.length - 1 - index);
                }
                chart.selectedIndex = chart.bars.length - 1 - index;
            }
            index++;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
