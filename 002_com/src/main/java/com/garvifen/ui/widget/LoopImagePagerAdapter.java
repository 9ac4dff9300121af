package com.garvifen.ui.widget;

import android.content.Context;

import java.util.List;

/**
 * Looping is off by default. When it is on and there is data, the pager reports Integer.MAX_VALUE
 * pages and wraps each position onto the data.
 */
public abstract class LoopImagePagerAdapter<T> extends RecyclingPagerAdapter {

    public String tag = getClass().getSimpleName();

    protected Context context;

    protected List<T> items;

    protected boolean loop;

    public LoopImagePagerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.loop = false;
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    protected int getRealPosition(int position) {

        // Looping needs at least one item, because a count of zero makes the modulo throw. With 3
        // items, position 7 maps to 1.
        return loop ? position % getDataCount() : position;
    }

    public LoopImagePagerAdapter setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public T getItem(int position) {
        // Returns null when there is no list at all.
        return items == null ? null : items.get(getRealPosition(position));
    }

    @Override
    public int getCount() {
        return loop && getDataCount() > 0 ? Integer.MAX_VALUE : getDataCount();
    }
}
