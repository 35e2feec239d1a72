/*
 * Hides the chart's peak_text view with INVISIBLE, which unlike GONE keeps the space it takes in
 * the layout.
 */
package com.quanorel.ingage.app.activity.chart.views;

class LineChartUpdateRunnable implements Runnable {
    final LineChartUpdateTask task;

    LineChartUpdateRunnable(LineChartUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.chart.findViewById(com.quanorel.ingage.app.R.id.peak_text).setVisibility(android.view.View.INVISIBLE);
    }
}
