package com.garvifen.phoenix.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Callback through which a drag of a given view holder is requested.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
