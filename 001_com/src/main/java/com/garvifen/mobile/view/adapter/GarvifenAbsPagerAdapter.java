package com.garvifen.mobile.view.adapter;

import android.content.Context;

import com.garvifen.mobile.guar_insu.adapter.RecyclingPagerAdapter;

import java.util.List;

/**
 * viewpager循环适配器基类
 * infiniteLoop属性用于是否开启循环滑动
 */

public abstract class GarvifenAbsPagerAdapter<T> extends RecyclingPagerAdapter {
    protected Context context;
    protected List<T> items;
    protected boolean infiniteLoop;

    public GarvifenAbsPagerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.infiniteLoop = false;
    }

    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public int getRealCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getCount() {
        // In loop mode with at least one item the pager is told there are Integer.MAX_VALUE pages so it can be swiped
        // almost endlessly; getRealPosition maps each page back to an item.
        return infiniteLoop && getRealCount() > 0 ? Integer.MAX_VALUE : getRealCount();
    }

    protected int getRealPosition(int position) {
        // Folds a pager position onto the item list, e.g. position 7 with 3 items gives item 1;
        // positions pass through unchanged when looping is off.
        return infiniteLoop ? position % getRealCount() : position;
    }

    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    /**
     * @return the {@code infiniteLoop} value
     */
    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    /**
     * @param infiniteLoop Set this to true if you want the {@link ViewPager} to
     *                     loop the items around.
     * @return this adapter
     */
    public GarvifenAbsPagerAdapter setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        return this;
    }

    public List<T> getItems() {
        return items;
    }
}
