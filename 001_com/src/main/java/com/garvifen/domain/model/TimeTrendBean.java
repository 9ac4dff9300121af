/*
 * Holds a previous close price and one flat list of TimeTrend points; the getter and setter hand
 * over the stored list reference itself, not a copy.
 */
package com.garvifen.domain.model;

import java.util.List;

public class TimeTrendBean {

    private float preClose;
    private List<TimeTrend> items;

    public float getPreClose() {
        return preClose;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    public List<TimeTrend> getItems() {
        return items;
    }

    public void setItems(List<TimeTrend> items) {
        this.items = items;
    }
}
