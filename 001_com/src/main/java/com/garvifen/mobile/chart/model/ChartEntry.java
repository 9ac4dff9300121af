/*
 * Pairs a text label with a double value for one data point; the label defaults to null and the
 * value to 0.0.
 */
package com.garvifen.mobile.chart.model;

public class ChartEntry {
    private String label;
    private double value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
