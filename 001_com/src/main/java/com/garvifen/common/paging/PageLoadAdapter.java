package com.garvifen.common.paging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter for paged data: rows are inflated from getLayoutResId() and filled by
 * renderViewItem; pages are appended as they arrive.
 */
public abstract class PageLoadAdapter<T> extends BaseAdapter {

    /** The adapter's log tag: its class name. */
    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;

    protected List<T> mData;

    private PagingParams pageLoadParam;

    public PageLoadAdapter(Context context) {
        this(context, null);
    }

    public PageLoadAdapter(Context context, List<T> items) {
        this.mContext = context;
        this.mData = items == null ? new ArrayList<T>() : items;
    }

    public abstract int getLayoutResId();

    protected abstract void renderViewItem(int position, View convertView);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResId(), parent, false);
        }
        renderViewItem(position, convertView);
        return convertView;
    }

    /** The paging of the next page to arrive: a first page (not load-more) replaces the rows. */
    public void setPageLoadParam(PagingParams pageLoadParam) {
        this.pageLoadParam = pageLoadParam;
    }

    /** Appends a page of rows and refreshes the list. */
    public void addMoreData(List<T> more) {
        if (pageLoadParam != null && !pageLoadParam.isLoadMore()) {
            mData.clear();
            pageLoadParam = null;
        }
        if (more != null) {
            mData.addAll(more);
        }
        notifyDataSetChanged();
    }

    /** Replaces all rows (null clears them). */
    public void resetData(List<T> rows) {
        mData.clear();
        addMoreData(rows);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }
}
