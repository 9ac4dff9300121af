package com.garvifen.framework.toast.miui;

import android.content.Context;

/**
 * Dimension conversion for the toast's offset.
 */
public class DensityUtil {

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
