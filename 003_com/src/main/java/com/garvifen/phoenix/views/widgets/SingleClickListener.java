/*
 * Callback with a single no-argument method, onSingleClick, returning nothing.
 */
package com.garvifen.phoenix.views.widgets;

public interface SingleClickListener {
    void onSingleClick();
}
