/*
 * Turns PagerAdapter's instantiate and destroy callbacks into a list-adapter style getView that
 * receives a convertView. A page removed from the pager goes into a ViewRecycler under its view
 * type and can be handed back to getView when a later page is instantiated. The pager identifies
 * each page by the view object itself.
 */
package com.garvifen.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final ViewRecycler recycleBin;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler recycleBin) {
        this.recycleBin = recycleBin;
        // Runs inside the constructor, so a subclass override of getViewTypeCount is called before
        // that subclass's own fields are assigned and must not read them.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        int viewType = getItemViewType(position);
        // Views of the ignore type are removed from the container without being stored for reuse.
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            recycleBin.put(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            view = recycleBin.get(position, viewType);
        }
        // The view passed here is null for ignored types or when nothing is handed back, so every
        // getView must be able to build a view from scratch.
        view = getView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // The recycler is cleared before the pager refreshes, so views built for the old data are
        // not offered to getView again.
        recycleBin.clear();
        super.notifyDataSetChanged();
    }

}
