/*
 * Mutable pair of an integer value and a text label, with public fields and matching getters and
 * setters.
 */
package com.quanorel.ingage.app.activity.chart.views;

public class ChartValue {
    public int value;
    public String label;

    public void setValue(int value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
