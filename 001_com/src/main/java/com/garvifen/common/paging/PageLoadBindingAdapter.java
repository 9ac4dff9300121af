package com.garvifen.common.paging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A paged list adapter whose rows are data-bound: the subclass inflates (or reuses) the row and
 * binds its view model in renderViewItem.
 */
public abstract class PageLoadBindingAdapter<T> extends PageLoadAdapter<T> {

    public PageLoadBindingAdapter(Context context) {
        super(context);
    }

    public PageLoadBindingAdapter(Context context, List<T> items) {
        super(context, items);
    }

    protected abstract View renderViewItem(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return renderViewItem(position, convertView, parent);
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    protected void renderViewItem(int position, View convertView) {
    }
}
