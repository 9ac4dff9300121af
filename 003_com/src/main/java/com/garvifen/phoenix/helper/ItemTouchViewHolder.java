package com.garvifen.phoenix.helper;

// Notified by the touch callback when the view holder is selected or released by the user.
public interface ItemTouchViewHolder {

    /**
     * implement select effect, etc background alpha
     */
    void onItemSelected();

    /**
     * implement clear effect, etc restore background alpha
     */
    void onItemClear();
}
