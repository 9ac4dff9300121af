/*
 * Pull-to-refresh event sent to the view with the given tag under the name "topRefresh", with no
 * payload.
 */
package com.garvifen.nativemodule;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class PtrRefreshEvent extends Event<PtrRefreshEvent> {

    /**
     * Protected, so only package code and subclasses create it.
     */
    protected PtrRefreshEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public String getEventName() {
        return "topRefresh";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }
}
