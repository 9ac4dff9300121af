/*
 * Holds a previous close price and a list of Item groups, each wrapping its own list of TimeTrend
 * points, forming a two-level series.
 */
package com.garvifen.domain.model;

import java.util.ArrayList;

public class TimeTrend5Info {

    private float preClose;
    private ArrayList<Item> items;

    public float getPreClose() {
        return preClose;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    /**
     * Non-static inner class, so each Item keeps a reference to an enclosing TimeTrend5Info and
     * can only be constructed through one.
     */
    public class Item {
        private ArrayList<TimeTrend> items;

        public ArrayList<TimeTrend> getItems() {
            return items;
        }

        public void setItems(ArrayList<TimeTrend> items) {
            this.items = items;
        }
    }
}
