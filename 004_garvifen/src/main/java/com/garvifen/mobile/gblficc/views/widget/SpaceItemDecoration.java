/*
 * Adds a gap of space pixels to the left of each RecyclerView item except the first, so items
 * placed side by side are separated.
 */
package com.garvifen.mobile.gblficc.views.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // no offset before the first item
        if (parent.getChildPosition(view) != 0)
            outRect.left = space;

    }
}
