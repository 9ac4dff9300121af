package com.garvifen.mobile.center.view;

/**
 * Receives the choice made in a picker popup: a date picker reports text, a wheel picker the
 * chosen item.
 */
public interface OnSelectListener {

    void onSelect(String value);

    void onSelect(Object o);
}
