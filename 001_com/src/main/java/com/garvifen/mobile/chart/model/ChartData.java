/*
 * Holds the category labels and the series of ChartEntry points for a chart.
 */
package com.garvifen.mobile.chart.model;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    private List<String> labels;
    private List<List<ChartEntry>> series;

    public List<String> getLabels() {
        // A null labels field yields a new empty list on each call, so items added to that list
        // are lost. getSeries has no such guard and can return null.
        return this.labels != null ? this.labels : new ArrayList<>();
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<List<ChartEntry>> getSeries() {
        return this.series;
    }

    public void setSeries(List<List<ChartEntry>> series) {
        this.series = series;
    }
}
