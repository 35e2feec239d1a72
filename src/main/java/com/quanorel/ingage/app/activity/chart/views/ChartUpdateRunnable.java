/*
 * Runs on the UI thread to hide the panel of the owning task's ChartView.
 */
package com.quanorel.ingage.app.activity.chart.views;

class ChartUpdateRunnable implements Runnable {
    final ChartUpdateTask task;

    ChartUpdateRunnable(ChartUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.view.hidePanel();
    }
}
