/*
 * Looks up child views through a SparseArray kept in the parent view's tag. An id goes through
 * findViewById only until a non-null view is found, and later calls return the stored view. The
 * tag must be empty or already hold such an array, or the cast throws ClassCastException.
 */
package com.garvifen.mobile.common;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

	public static <T extends View> T findViewCached(View theView , int resId){
        @SuppressWarnings("unchecked")
        SparseArray<View> viewHolder = (SparseArray<View>) theView.getTag();
        if(viewHolder == null){
            viewHolder = new SparseArray<View>();
            theView.setTag(viewHolder);
        }
        View childView = viewHolder.get(resId);
        if(childView == null){
            childView = theView.findViewById(resId);
            viewHolder.put(resId, childView);
        }
        @SuppressWarnings("unchecked")
        T resView = (T) childView;
        return resView;
	}
	
}
