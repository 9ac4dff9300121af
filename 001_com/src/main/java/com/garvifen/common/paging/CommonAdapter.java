package com.garvifen.common.paging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows use one layout and a ViewHolder; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;

    protected List<T> datas;

    protected final int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getRootView();
    }

    /** Appends a page of rows; the caller refreshes the list. */
    public void addMoreData(List<T> more) {
        if (more != null) {
            datas.addAll(more);
        }
    }

    /** Replaces all rows (null clears them). */
    public void resetData(List<T> rows) {
        datas.clear();
        addMoreData(rows);
    }

    public void clearData() {
        datas.clear();
    }

    public List<T> getData() {
        return datas;
    }
}
