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
}
