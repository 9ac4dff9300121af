/*
 * Adapts PagerAdapter to a getView-style API that reuses page views. instantiateItem asks the
 * recycler for a scrap view of the page's type and passes it as convertView, and destroyItem hands
 * removed views back to the recycler. The page key is the View object itself, matched by identity
 * in isViewFromObject.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    static final int NO_POSITION = -1;

    private final ViewRecycleBin recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycleBin());
    }

    RecyclingPagerAdapter(ViewRecycleBin recycler) {
        this.recycler = recycler;
        // getViewTypeCount is called from this constructor, before subclass fields are set, so
        // overrides must not depend on those fields.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Scraps the recycler's active views before the pager is told the data changed.
        recycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;
        // A view type of NO_POSITION skips recycling, and getView then receives null as
        // convertView.
        if (viewType != NO_POSITION) {
            view = recycler.retrieveView(position, viewType);
        }

        view = getView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        int viewType = getItemViewType(position);
        if (viewType != NO_POSITION) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }
}
