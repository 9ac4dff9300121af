package com.garvifen.mobile.autofit;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    // child views are cached by id in a SparseArray kept as the parent's tag
    public static <T extends View> T findCachedView(View view, int id) {
        // The tag must be unset or this cache. Any other tag object throws ClassCastException
        // here.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // An id not found stores null, so it is searched again on the next call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }


        return (T)childView ;
    }

}
