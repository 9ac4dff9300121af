package com.garvifen.mobile.guar_insu.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * The RecycleBin facilitates reuse of views across layouts. The RecycleBin has two levels of storage:
 * ActiveViews and ScrapViews. ActiveViews are those views which were onscreen at the start of a
 * layout. By construction, they are displaying current information. At the end of layout, all views
 * in ActiveViews are demoted to ScrapViews. ScrapViews are old views that could potentially be used
 * by the adapter to avoid allocating views unnecessarily.
 */
public class ViewRecycleBin {

    /**
     * Zero until setViewTypeCount runs; retrieveView and addScrapView need that call first,
     * because the stores are created there.
     */
    private int viewTypeCount;

    /**
     * One store per view type, indexed by view type, each store keyed by adapter position.
     */
    private SparseArray<View>[] scrapViewsByType;

    /**
     * The type-0 store, used directly whenever there is only one view type.
     */
    private SparseArray<View> currentScrap;

    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    public ViewRecycleBin() {
    }

    /**
     * Sets the type count of the RecycleBin. If the RecycleBin already
     * has scrap views, they will be cleared out.
     *
     * @param viewTypeCount The number of view types
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrap = scrapViews[0];
        scrapViewsByType = scrapViews;
    }

    /**
     * Determine whether or not non-active views should be recycled. Subclasses should override
     * this method if they have a good reason to keep certain view types active even while offscreen.
     *
     * @param viewType View type as defined by the adapter
     * @return true if offscreen views of this type should be retained
     */
    protected boolean shouldRecycleViewType(int viewType) {
        // True means the view goes to scrap; any negative type is discarded instead of kept.
        return viewType >= 0;
    }

    /**
     * Obtain a view from the scrap views of the given type, preferring the one
     * stored under the same position.
     *
     * @param position The adapter-based position of the view to obtain
     * @param viewType The adapter view type
     * @return A view, ready for rebinding to the appropriate data, or null if none is available
     */
    View retrieveView(int position, int viewType) {
        View result;
        // With one type the viewType argument is ignored; with several, an out-of-range type
        // yields null rather than throwing.
        if (viewTypeCount == 1) {
            result = retrieveFromScrap(currentScrap, position);
        } else if (viewType >= 0 && viewType < scrapViewsByType.length) {
            result = retrieveFromScrap(scrapViewsByType[viewType], position);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Move a view to the scrap view store, keyed by its position.
     *
     * @param scrap     A View that was obtained from {@link #retrieveView(int, int)}
     * @param position  The adapter-provided position, used as the key in the store
     * @param viewType  The adapter view type, selects the store when there are several types
     */
    void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            currentScrap.put(position, scrap);
        } else {
            // With several types, viewType must lie in 0..viewTypeCount-1, or the array index
            // throws.
            scrapViewsByType[viewType].put(position, scrap);
        }
        // setAccessibilityDelegate exists only from API 14; clearing it stops a scrapped view
        // carrying its old delegate into its next binding.
        if (Build.VERSION.SDK_INT >= 14) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    /**
     * Move all views remaining in activeViews to scrapViews.
     */
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = currentScrap;

        final int count = activeViews.length;
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewTypes[i];

                // The slot is cleared before the recycle check, so a view of a non-recycled type
                // ends up in neither array nor any store.
                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!shouldRecycleViewType(whichScrap)) {
                    continue;
                }

                if (multipleScraps) {
                    scrapViews = scrapViewsByType[whichScrap];
                }
                // The scrap key is the slot index i, which retrieveFromScrap later matches against
                // a position.
                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= 14) {
                    victim.setAccessibilityDelegate(null);
                }

            }
        }

        pruneScrapViews();
    }

    /**
     * Makes sure that the size of scrapViews does not exceed the size of activeViews.
     * (This can happen if an adapter does not recycle its views).
     */
    private void pruneScrapViews() {
        final int maxViews = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;
        for (int i = 0; i < viewTypeCount; ++i) {
            final SparseArray<View> scrapPile = scrapViewsByType[i];
            int size = scrapPile.size();
            // Example: a pile of 5 with maxViews 3 gives extras 2, so the entries at indices 4 and
            // 3 are removed. Those hold the highest keys, since SparseArray keeps keys sorted. A
            // negative extras removes nothing.
            final int extras = size - maxViews;
            size--;
            for (int j = 0; j < extras; j++) {
                scrapPile.remove(scrapPile.keyAt(size--));
            }
        }
    }

    /**
     * Take the view stored under the given position, or else the last element, and remove it
     * from the sparse array
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        final int size = scrapViews.size();
        if (size > 0) {
            // Look for the view in the scrap heap first.
            for (int index = 0; index < size; index++) {
                final int key = scrapViews.keyAt(index);
                final View view = scrapViews.get(key);
                if (key == position) {
                    scrapViews.remove(key);
                    return view;
                }
            }
            // No view in the scrap heap matched the position we're looking for,
            // so let's simply take the last one
            final int index = size - 1;
            final View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }

}
