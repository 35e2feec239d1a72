/*
 * Extends ChartLabel with a timestamp, count and amount for one chart sample. The full constructor
 * sets every field, while the two-argument one uses empty labels and leaves amount at 0.0.
 */
package com.quanorel.ingage.app.activity.chart.views;

public class ChartSample extends ChartLabel {
    long timestamp;
    int count;
    double amount;

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    public double getAmount() {
        return amount;
    }

    public ChartSample(long timestamp, int count, double amount, String title, String subtitle) {
        super(title, subtitle);
        this.timestamp = timestamp;
        this.count = count;
        this.amount = amount;
    }

    public ChartSample(long timestamp, int count) {
        super("", "");
        this.timestamp = timestamp;
        this.count = count;
    }
}
