package com.garvifen.mobile.constant.timing;

/**
 * Time spans the screens wait for, in milliseconds.
 */
public final class TimeConstants {

    /** How long a screen's loading spinner shows at most while its first data is on the way. */
    public static final long LOADING_DELAY = 3000;

    private TimeConstants() {
    }
}
