package com.garvifen.framework.lib.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Dimension conversions.
 */
public class DimenUtil {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
