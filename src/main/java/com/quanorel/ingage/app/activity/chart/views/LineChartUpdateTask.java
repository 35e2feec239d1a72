/*
 * Schedules a LineChartUpdateRunnable on the UI thread, so the chart's context must be an Activity
 * for the cast to succeed.
 */
package com.quanorel.ingage.app.activity.chart.views;

import android.app.Activity;

class LineChartUpdateTask implements Runnable {
    final LineChart chart;

    LineChartUpdateTask(LineChart chart) {
        this.chart = chart;
    }

    @Override
    public void run() {
        ((Activity) chart.getContext()).runOnUiThread(new LineChartUpdateRunnable(this));
    }
}
