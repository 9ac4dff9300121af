/*
 * Holds a string key that is fixed after construction and a mutable selected flag that starts out
 * false.
 */
package com.garvifen.phoenix.model;

public class SelectableItem {
    private String key;
    private boolean selected;

    public SelectableItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
