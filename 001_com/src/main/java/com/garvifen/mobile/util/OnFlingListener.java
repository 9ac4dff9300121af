/*
 * Callback that reports a fling gesture as one direction code, FLING_UP to FLING_RIGHT, valued 1
 * to 4.
 */
package com.garvifen.mobile.util;

/**
 * 手势方向监听
 */


public interface OnFlingListener {

    public static final int FLING_UP    = 1;
    public static final int FLING_DOWN  = 2;
    public static final int FLING_LEFT  = 3;
    public static final int FLING_RIGHT = 4;

    public void onFling(int direction);

}
