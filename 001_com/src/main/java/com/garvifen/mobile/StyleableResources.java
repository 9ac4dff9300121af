package com.garvifen.mobile;

/**
 * Styleable attribute sets of the app's custom views, under the names those views use.
 */
public final class StyleableResources {

    private StyleableResources() {
    }

    public static final class Styleable {
        /** 0 sortEnabled, 1 needScroll. */
        public static final int[] FixedHeaderAndColumnListView = R.styleable.FixedHeaderAndColumnListView;

        private Styleable() {
        }
    }
}
