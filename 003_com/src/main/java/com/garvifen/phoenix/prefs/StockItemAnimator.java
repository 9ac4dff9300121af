package com.garvifen.phoenix.prefs;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * The stock lists' item animator: a row whose price changed is redrawn in place, without the cross-fade.
 */
public class StockItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
