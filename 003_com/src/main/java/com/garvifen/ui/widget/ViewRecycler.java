package com.garvifen.ui.widget;

import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];
    private SparseArray<View> currentScrapViews;
    private SparseArray<View>[] scrapViewsByType;
    private int viewTypeCount;

    /**
     * Builds one empty scrap array per view type and drops any earlier ones. currentScrapViews
     * starts at type 0.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray scrapViewsByType[] = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViewsByType[i] = new SparseArray<>();
        }
        this.viewTypeCount = viewTypeCount;
        this.currentScrapViews = scrapViewsByType[0];
        this.scrapViewsByType = scrapViewsByType;
    }
    /** A kept view of this type, the one of this position if there is one, else null; it leaves the bin. */
    View get(int position, int viewType) {
        SparseArray<View> scrap = viewTypeCount == 1 ? currentScrapViews : scrapViewsByType[viewType];
        int index = scrap.indexOfKey(position);
        if (index < 0) {
            if (scrap.size() == 0) {
                return null;
            }
            index = scrap.size() - 1;
        }
        View view = scrap.valueAt(index);
        scrap.removeAt(index);
        return view;
    }

    /** Keeps a view that left the pager for reuse by its type. */
    void put(View view, int position, int viewType) {
        (viewTypeCount == 1 ? currentScrapViews : scrapViewsByType[viewType]).put(position, view);
    }

    /** Drops every kept view. */
    void clear() {
        for (SparseArray<View> scrap : scrapViewsByType) {
            scrap.clear();
        }
    }
}
