/*
 * Posts a ChartUpdateRunnable to the UI thread, so the ChartView's context must be an Activity or
 * the cast throws.
 */
package com.quanorel.ingage.app.activity.chart.views;

import android.app.Activity;

class ChartUpdateTask implements Runnable {
    final ChartView view;

    ChartUpdateTask(ChartView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ((Activity) view.getContext()).runOnUiThread(new ChartUpdateRunnable(this));
    }
}
