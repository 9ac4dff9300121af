package com.garvifen.mobile;

/**
 * Styleable attribute sets read by the common widgets, under the names those widgets use.
 */
public final class Styleables {

    private Styleables() {
    }

    /** 0 fontType (integer: 0 none, 1 Roboto light, 2 Roboto regular). */
    public static final int[] FengTextView = R.styleable.FengTextView;
}
