/*
 * Captures a position and value so LineChart.showPeakText can run later, passing the value both as
 * its decimal string and as a number.
 */
package com.quanorel.ingage.app.activity.chart.views;

class LabelDrawRunnable implements Runnable {
    final LineChart chart;
    final int x;
    final int y;
    final int value;

    LabelDrawRunnable(LineChart chart, int x, int y, int value) {
        this.chart = chart;
        this.x = x;
        this.y = y;
        this.value = value;
    }

    @Override
    public void run() {
        chart.showPeakText(x, y, value + "", value);
    }
}
