package com.garvifen.mobile.mall.adapter;

import android.content.Context;

import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.guar_insu.adapter.RecyclingPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of items that can optionally loop without end by reporting a huge
 * count.
 */
public abstract class MallBaseViewPagerAdapter<T> extends RecyclingPagerAdapter {

    public String TAG = this.getClass().getSimpleName();
    protected Context context;
    protected boolean isInfiniteLoop;
    protected List<T> dataList;//用来填充数据

    public MallBaseViewPagerAdapter(Context context, List<T> data) {
        this.context = context;
        this.dataList = data;
        isInfiniteLoop = false;
    }

    public void setDataList(List<T> dList) {
        dataList = dList;
        // Replacing the list must be followed by this notify so the pager reads the new count.
        notifyDataSetChanged();
    }

    public int getSize() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getCount() {
        // In loop mode with at least one item the pager sees Integer.MAX_VALUE pages, so swiping
        // effectively never reaches an end. getPosition maps each page back into the list.
        return isInfiniteLoop && getSize() > 0 ? Integer.MAX_VALUE : getSize();
    }

    /**
     * get really position
     */
    protected int getPosition(int position) {
        // Maps a pager position onto the list: position 7 with 3 items gives index 1. Loop mode
        // needs a non-empty list, since the modulo divides by the size.
        return isInfiniteLoop ? position % getSize() : position;
    }

    /**
     * @return item的数据
     */
    public T getItem(int posit) {
        AppLog.debug(TAG, "getItem position = " + posit);
        return dataList == null ? null : dataList.get(getPosition(posit));
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }


    public MallBaseViewPagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public List<T> getData() {
        return dataList;
    }
}
