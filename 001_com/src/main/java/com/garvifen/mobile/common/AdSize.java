package com.garvifen.mobile.common;

import android.content.Context;

/**
 * The width-to-height ratios of the app's pictures: a picture shown across a given width gets its height from these.
 */
public enum AdSize {

    /** The gift shop's and the boon shop's header banner. */
    MALL_GIFT_SHOP_BOON_BANNER(750, 300),
    /** A goods picture in the gift shop's two-column list (half the screen wide). */
    MALL_GOOD_WATERFALL(2, 1);

    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The height of this picture when it is shown across the given width in pixels. */
    public float getHeight(Context context, int shownWidth) {
        return shownWidth * (float) height / width;
    }
}
