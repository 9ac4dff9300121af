/*
 * Holds a list of TimeTrend lists and one float price. items is null until set, and price defaults
 * to 0.
 */
package com.garvifen.domain.model;

import java.util.List;

public class TimeTrend5Bean {


    private List<List<TimeTrend>> items;
    private float price;

    public List<List<TimeTrend>> getItems() {
        return items;
    }

    public float getPrice() {
        return price;
    }

    public void setItems(List<List<TimeTrend>> items) {
        this.items = items;
    }

    public void setPrice(float price) {
        this.price = price;
    }

}
