// Stand-in for React Native's com.facebook.react.uimanager.events.EventDispatcher: hands view events to JS
// through the RCTEventEmitter JS module (whose calls are logged, see ReactContext.getJSModule).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReactContext;

public class EventDispatcher {
    private final ReactContext reactContext;

    public EventDispatcher(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    public void dispatchEvent(Event event) {
        event.dispatch(reactContext.getJSModule(RCTEventEmitter.class));
    }
}
