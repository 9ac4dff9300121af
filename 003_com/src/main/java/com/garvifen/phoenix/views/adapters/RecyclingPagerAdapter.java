/*
 * PagerAdapter base that reuses page views. Destroyed pages are handed to a ViewRecycler as scrap,
 * and a later instantiateItem asks it for a scrap view of the same type to pass to getView as
 * convertView. Each page's key object is the view itself.
 */
package com.garvifen.phoenix.views.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public abstract class RecyclingPagerAdapter extends PagerAdapter{

    private final ViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    public RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        recycler = viewRecycler;
        // Called from the constructor, so an override of getViewTypeCount must not rely on
        // subclass fields, which are not yet set at that point.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    public int getViewTypeCount() {
        return 1;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        int viewType = getItemViewType(position);
        // Views of type ITEM_VIEW_TYPE_IGNORE are never recycled; they are only removed.
        if(viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE){
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View scapView = (viewType == AdapterView.ITEM_VIEW_TYPE_IGNORE) ? null : recycler.getScrapView(position, viewType);
        View view = getView(position, scapView, container);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Runs before the base refresh, which may rebuild pages through instantiateItem.
        recycler.moveActiveToScrap();
        super.notifyDataSetChanged();
    }
}
