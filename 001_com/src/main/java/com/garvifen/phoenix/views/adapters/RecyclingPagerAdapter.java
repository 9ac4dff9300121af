/*
 * Adds view reuse to a ViewPager adapter. Pages removed in destroyItem are stored in a RecycleBin
 * under their view type, and instantiateItem offers a stored view back to the subclass's getView
 * as convertView. Subclasses implement getView and may override the two view-type methods. The
 * pager methods themselves are final, so this flow cannot be bypassed.
 */
package com.garvifen.phoenix.views.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    /**
     * Returned from getItemViewType to take a position out of recycling: such views are neither
     * stored nor reused.
     */
    static final int INVALID_POSITION = -1;

    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    public RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // This runs inside the constructor, so a subclass override of getViewTypeCount executes
        // before the subclass's own fields are initialized.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // The bin is notified before the pager's own notification is sent.
        recycleBin.onDataChanged();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        View view = null;
        if (viewType != INVALID_POSITION) {
            view = recycleBin.getRecycledView(position, viewType);
        }

        // The view is null when recycling is skipped or nothing is stored for this type; getView
        // must then create one, and it must return a non-null view for addView.
        view = getView(position, view, container);

        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;

        container.removeView(view);

        final int viewType = getItemViewType(position);
        if (viewType != INVALID_POSITION) {
            recycleBin.addRecycledView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

}
