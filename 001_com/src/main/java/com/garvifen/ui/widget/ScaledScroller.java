/*
 * Keeps recycled views in per-type piles, each a SparseArray keyed by a position or id. A caller
 * can take back the view for the same key or, failing that, any view of that type.
 * setViewTypeCount must run first, because it creates the piles that getScrapView, addScrapView
 * and moveToScrapHeap use. moveToScrapHeap empties the active slots into the piles and then trims
 * every pile to the number of active slots.
 */
package com.garvifen.ui.widget;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ScaledScroller {

    private SparseArray<View> defaultScrapViews;
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];


    private int viewTypeCount;

    /**
     * One pile per view type; index 0 is the same object as defaultScrapViews.
     */
    private SparseArray<View>[] scrapViewsByType;

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        final SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        // With a single type, the other methods use this pile directly and ignore viewType.
        defaultScrapViews = scrapViews[0];
        scrapViewsByType = scrapViews;
    }

    protected boolean isValidViewType(int viewType) {
        return viewType >= 0;
    }

    View getScrapView(int id, int viewType) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(defaultScrapViews, id);
        } else if (viewType >= 0 && viewType < scrapViewsByType.length) {
            return retrieveFromScrap(scrapViewsByType[viewType], id);
        }
        return null;
    }


    /**
     * Put a view into the ScrapViews list. These views are unordered.
     *
     * @param scrap the view to add
     */
    void addScrapView(View scrap, int id, int viewType) {
        if (viewTypeCount == 1) {
            // put replaces any view already stored under the same id.
            defaultScrapViews.put(id, scrap);
        } else {
            scrapViewsByType[viewType].put(id, scrap);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Clears any delegate left from the view's previous use; setAccessibilityDelegate
            // exists only from API 14.
            scrap.setAccessibilityDelegate(null);
        }
    }


    void moveToScrapHeap() {

        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final int count = activeViews.length;

        final int viewCount = viewTypeCount;
        final boolean multipleScraps = viewCount > 1;

        SparseArray<View> scrapViews = defaultScrapViews;

        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {

                int whichScrap = activeViewTypes[i];

                // The slot is cleared before the type check, so a view with a negative type is
                // dropped from both the active list and the piles.
                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!isValidViewType(whichScrap)) {
                    continue;
                }

                if (multipleScraps) {
                    scrapViews = scrapViewsByType[whichScrap];
                }
                // Keyed by the slot index, which retrieveFromScrap later matches against the
                // requested position.
                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }
        pruneScrapViews();
    }

    private void pruneScrapViews() {

        final int maxViews = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;
        for (int i = 0; i < viewTypeCount; i++) {
            final SparseArray<View> scrapPile = scrapViewsByType[i];
            int size = scrapPile.size();
            // SparseArray keeps keys sorted, so trimming from the end drops the highest keys.
            // Example: 5 views with 3 active slots gives extras 2 and removes the entries at
            // indices 4 and 3.
            final int extras = size - maxViews;
            size--;
            for (int j = 0; j < extras; j++) {
                scrapPile.remove(scrapPile.keyAt(size--));
            }
        }
    }

    /**
     * Removes and returns the view for an exact key match, else the one with the highest key;
     * returns null only when the pile is empty.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position or ID.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }

            // Otherwise just pull off the final scrap view.
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        }
        return null;
    }
}
