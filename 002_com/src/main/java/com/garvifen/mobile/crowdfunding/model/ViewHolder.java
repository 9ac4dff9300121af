package com.garvifen.mobile.crowdfunding.model;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child view once and keeps it in the parent's tag (when the tag is free), so later look-ups are cheap.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        Object tag = view.getTag();
        if (tag != null && !(tag instanceof SparseArray)) {
            return (T) view.findViewById(id);
        }
        SparseArray<View> holder = (SparseArray<View>) tag;
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
