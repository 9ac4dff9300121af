package com.garvifen.mobile.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * dp conversion and margins, with the app's display metrics.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dipToPx(float dp) {
        return Math.round(AppUtil.dpToPx(dp));
    }

    public static int dpToPx(float dp) {
        return dipToPx(dp);
    }

    /** Sets the view's margins (in px) when its layout parameters have margins. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
