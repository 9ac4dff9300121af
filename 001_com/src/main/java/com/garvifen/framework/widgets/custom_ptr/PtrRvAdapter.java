/*
 * Adds whole-list replacement and bulk append to BaseRecyclerAdapter, changing its list in place.
 */
package com.garvifen.framework.widgets.custom_ptr;

import android.content.Context;

import java.util.List;

public abstract class PtrRvAdapter<T> extends BaseRecyclerAdapter<T> {

    public PtrRvAdapter(Context context, List<T> items) {
        super(context, items);
    }

    protected void addItems(List<T> newItems){
        // New rows start at the old size: 10 items plus 5 notifies positions 10 to 14.
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    protected void setItems(List<T> newItems){
        if(newItems != null){
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }
}
