/*
 * Picks a color or background drawable for a price change. The choice depends on the sign of the
 * value and on the user's setting, read from ActivityInjector.isRiseRed, for whether a rise is
 * shown in red or in green.
 */
package com.garvifen.phoenix.prefs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garvifen.phoenix.R;

public class StockColors {
    public static int getStockColor(Context context, float value) {
        boolean riseRed = ActivityInjector.isRiseRed();
        int color = 0;
        // With riseRed true, 1.5 gives red and -1.5 gives green. With riseRed false, the colors
        // swap. Zero and NaN fail both tests and give gray.
        if ((value > 0 && riseRed) || value < 0 && !riseRed) {
            color = context.getResources().getColor(R.color.stock_red_stock);
        } else if ((value > 0 && !riseRed) || value < 0 && riseRed) {
            color = context.getResources().getColor(R.color.stock_green_stock);
        } else {
            color = context.getResources().getColor(R.color.stock_gray_7);
        }
        return color;
    }

    /**
     * Uses the same sign-and-setting rule as getStockColor, but returns a rounded background
     * drawable.
     */
    public static Drawable getStockDrawable(Context context, float value) {
        boolean riseRed = ActivityInjector.isRiseRed();
        Drawable drawable = null;
        if ((value > 0 && riseRed) || value < 0 && !riseRed) {
            drawable = context.getResources().getDrawable(R.drawable.stock_bg_corner2_stock_red);
        } else if ((value > 0 && !riseRed) || value < 0 && riseRed) {
            drawable = context.getResources().getDrawable(R.drawable.stock_bg_corner2_stock_green);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.stock_bg_corner2_stock_gray);
        }

        return drawable;
    }
}
