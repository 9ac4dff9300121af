package com.garvifen.mobile.crowdfunding.xiaohuajia.widget;

import com.garvifen.mobile.view.wheel.WheelView;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when Wheel View scrolling is started
 * <p>The onScrollingFinished() method is called when Wheel View scrolling is finished
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when Wheel View scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when Wheel View scrolling finished.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
