/*
 * Holds one flat TimeTrend list with a single preClose. Unlike TimeTrend5Bean it has no nesting,
 * and the list is null until set.
 */
package com.garvifen.domain.model;

import java.util.List;

public class TimeTrendBean {
    private List<TimeTrend> items;
    private float preClose;

    public List<TimeTrend> getItems() {
        return items;
    }

    public float getPreClose() {
        return preClose;
    }

    public void setItems(List<TimeTrend> items) {
        this.items = items;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }
}
