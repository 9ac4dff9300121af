/*
 * Returns findViewById's result cast to the caller's view type, without caching; a wrong type
 * fails where the caller assigns it.
 */
package com.garvifen.mobile.common;

import android.view.View;

public class SimpleViewFinder {

	public static <T extends View> T findView(View theView, int resId) {
		@SuppressWarnings("unchecked")
		T subView = (T) theView.findViewById(resId);
		return subView;
	}
}
