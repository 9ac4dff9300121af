/*
 * Keeps detached pager item views for reuse, grouped by view type and keyed by position.
 * addScrapView puts views aside one at a time, scrapActiveViews moves them over in bulk from the
 * active list, and getScrapView hands one back, preferring a view that last held the same
 * position. setViewTypeCount must run first, since the other methods read the scrap arrays it
 * creates.
 */
package com.garvifen.mobile.view.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * 功能描述 : 自定义ViewPager回收管理器
 */

public class ViewRecycler {

    /**
     * When this is 1, the single list currentScrapViews is used and the type argument is ignored.
     */
    private int mViewTypeCount;

    @SuppressWarnings("unchecked")
    private SparseArray<View>[] scrapViews;
    private SparseArray<View> currentScrapViews;

    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    public ViewRecycler() {

    }

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];

        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        mViewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    protected boolean isValidViewType(int viewType) {
        return viewType >= 0;
    }

    /**
     * Returns null when the type is outside 0 to count minus 1, or when the chosen list is empty.
     */
    View getScrapView(int position, int type) {
        return mViewTypeCount == 1 ?
                retrieveFromScrap(currentScrapViews, position) :
                (type >= 0 && type < scrapViews.length ?
                        retrieveFromScrap(scrapViews[type], position) : null);
    }

    /**
     * Puts a view into the list of scrap views.
     *
     * @param scrap    The view to add
     * @param position The view's position within its parent
     * @param type     The view's type
     */

    @SuppressWarnings("unchecked")
    void addScrapView(View scrap, int position, int type) {
        // With several types, an out-of-range type makes the array access throw; a view already
        // stored at the same position is replaced.
        if (mViewTypeCount == 1) {
            currentScrapViews.put(position, scrap);
        } else {
            scrapViews[type].put(position, scrap);
        }

        // setAccessibilityDelegate exists from API 14 on; clearing it keeps the scrapped view from
        // carrying a delegate set for its last item.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }

    }

    /**
     * Move all views remaining in activeViews to scrapViews.
     */
    @SuppressWarnings("unchecked")
    void scrapActiveViews() {

        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = mViewTypeCount > 1;

        SparseArray<View> scrapViews = currentScrapViews;

        // Each non-null slot is emptied and, if its type is valid, stored under its slot index in
        // the list for that type; slots with a negative type are dropped.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!isValidViewType(whichScrap)) {

                    continue;
                }

                if (multipleScraps) {
                    scrapViews = this.scrapViews[whichScrap];
                }
                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                    victim.setAccessibilityDelegate(null);
                }

            }
        }
        pruneScrapViews();
    }

    /**
     * Makes sure that the size of scrapViews does not exceed the size of
     * activeViews. (This can happen if an adapter does not recycle its views).
     */
    private void pruneScrapViews() {
        final int maxViews = activeViews.length;
        final int viewTypeCount = this.mViewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViews;
        for (int i = 0; i < viewTypeCount; ++i) {
            final SparseArray<View> scrap = scrapViews[i];
            final int size = scrap.size();
            // Example: 5 scrap views with maxViews 3 gives extras 2, so indexes 4 and then 3 are
            // removed, which are the two highest positions, since SparseArray keeps its keys in
            // ascending order.
            final int extras = size - maxViews;

            final int offset = size - 1;
            for (int j = 0; j < extras; j++) {
                scrap.remove(scrap.keyAt(offset - j));
            }
        }
    }

    /**
     * An exact position match is returned first; otherwise the entry with the highest key is
     * taken. Either way it is removed from the list, so it is not handed out twice.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            // Otherwise, throw out an arbitrary scrap (fast)
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        }
        return null;
    }

}
