/*
 * Holds a mutable title and subtitle pair that ChartSample and the chart point types extend to
 * carry text alongside their own values.
 */
package com.quanorel.ingage.app.activity.chart.views;

public class ChartLabel {
    String title;
    String subtitle;

    public ChartLabel(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;

    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
