package com.garvifen.mobile.view.slideback.callback;

/**
 * Told how a swipe-back goes.
 */
public interface SlideListener {
    /** @param percent how far the screen is dragged, from 0 to 1 of its width. */
    void onSlide(float percent);

    /** The screen went back to its place. */
    void onOpen();

    /** The screen was swiped away and closes. */
    void onClose();
}
