package com.garvifen.mobile.view.wheel.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items a {@link com.garvifen.mobile.view.wheel.WheelView} shows.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /** The view of item {@code index}; {@code convertView} may be reused. */
    View getItem(int index, View convertView, ViewGroup parent);
}
