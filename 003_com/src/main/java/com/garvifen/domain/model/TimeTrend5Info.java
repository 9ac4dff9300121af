/*
 * Holds a list of Item wrappers, each with its own TimeTrend list, plus one preClose for the whole
 * set. items is null until set.
 */
package com.garvifen.domain.model;

import java.util.ArrayList;

public class TimeTrend5Info {

    private ArrayList<Item> items;

    private float preClose;

    public ArrayList<Item> getItems() {
        return items;
    }

    public float getPreClose() {
        return preClose;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    /**
     * A non-static inner class, so each Item needs an enclosing TimeTrend5Info to be created.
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
