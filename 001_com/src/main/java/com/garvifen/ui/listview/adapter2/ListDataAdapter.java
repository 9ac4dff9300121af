/*
 * Contract for a list that exposes its BaseAdapter, takes a HeaderFooterAdapter listener, and
 * accepts finish-load and no-more-data calls.
 */
package com.garvifen.ui.listview.adapter2;

import com.garvifen.ui.listview.adapter.BaseAdapter;

/**
 * 数据适配器
 */
public interface ListDataAdapter {
    // 设置是否不需加载数据
    public void setNoMoreData(boolean noMoreData);

    public void finishLoad();

    public void setLoadListener2(HeaderFooterAdapter loadListener);

    public BaseAdapter getAdapter();
}
