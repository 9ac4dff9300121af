package com.garvifen.mobile.view.slideback.callback;

/**
 * A {@link SlideListener} that does nothing, for listeners that only need some of the calls.
 */
public class SlideListenerAdapter implements SlideListener {
    @Override
    public void onSlide(float percent) {
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }
}
