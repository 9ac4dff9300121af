/*
 * Keeps detached item views in per-type scrap heaps, keyed by position, so they can be reused
 * instead of inflated again. setViewTypeCount has to be called first, because it creates the
 * heaps. moveActiveToScrap moves the views held in the activeViews slots into the heaps and then
 * trims them. getScrapView prefers a view scrapped from the same position and otherwise takes the
 * last one held.
 */
package com.garvifen.phoenix.views.adapters;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {

    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];
    /**
     * One SparseArray per view type. In each one the keys are positions, which SparseArray keeps
     * sorted in ascending order.
     */
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;
    /**
     * The same object as scrapViews[0], used directly when there is only one view type.
     */
    private SparseArray<View> currentScrap;

    /**
     * Example: with scrap keys {2, 5, 9}, position 5 removes and returns the view at 5. Position 4
     * removes and returns the view at 9, the last entry. An empty heap gives null.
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
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }

    /**
     * Caps every heap at activeViews.length entries by removing the highest positions first. With
     * 5 scrapped views and 3 active slots, the two largest keys are removed.
     */
    private void trimScrapHeap() {
        final int childCount = activeViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViews;
        for (int type = 0; type < typeCount; type++) {
            SparseArray<View> scrap = scrapViews[type];
            final int scrapCount = scrap.size();
            final int extras = scrapCount - childCount;
            int index = scrapCount - 1;
            for (int i = 0; i < extras; i++) {
                scrap.remove(scrap.keyAt(index));
                index--;
            }
        }
    }

    View getScrapView(int position, int viewType) {
        // With one type the viewType argument is ignored. Otherwise a type outside the array
        // returns null instead of throwing.
        if (viewTypeCount == 1) {
            return retrieveFromScrap(currentScrap, position);
        } else if (viewType >= 0 && viewType < scrapViews.length) {
            return retrieveFromScrap(scrapViews[viewType], position);
        }
        return null;
    }

    void moveActiveToScrap() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final int count = activeViews.length;
        boolean multipleScraps = viewTypeCount > 1;
        SparseArray<View> scrap = currentScrap;
        // Every active slot is cleared, even for ignored types, and each kept view is stored with
        // its slot index i as the position key.
        for (int i = (count - 1); i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if (!isValidViewType(whichScrap)) {
                    // Do not move views that should be ignored
                    continue;
                }
                if (multipleScraps) {
                    scrap = scrapViews[whichScrap];
                }
                scrap.put(i, victim);
                // setAccessibilityDelegate exists only from API level 14, hence the version check
                // before clearing the delegate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    //Does nothing for pre-ICS
                    victim.setAccessibilityDelegate(null);
                }
            }
        }
        trimScrapHeap();
    }

    /**
     * Replaces all heaps with empty ones, so any views scrapped earlier are dropped. A count below
     * 1 throws IllegalArgumentException.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1)
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");

        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrap = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    /**
     * With several types, viewType must index scrapViews. A view already stored at that position
     * is replaced.
     */
    void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            currentScrap.put(position, scrap);
        } else {
            scrapViews[viewType].put(position, scrap);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //Does nothing for pre-ICS
            scrap.setAccessibilityDelegate(null);
        }

    }

    /**
     * A negative type marks a view that moveActiveToScrap discards; subclasses can override this
     * rule.
     */
    protected boolean isValidViewType(int viewType) {
        return viewType >= 0;
    }

}
