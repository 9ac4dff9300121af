// Stand-in for React Native's com.facebook.react.uimanager.events.NativeGestureUtil: tells JS that a native view took
// over a touch gesture, so JS responders cancel theirs. With no JS running there is no responder to tell.
package com.facebook.react.uimanager.events;

import android.view.MotionEvent;
import android.view.View;

public class NativeGestureUtil {
    public static void notifyNativeGestureStarted(View view, MotionEvent event) {
        // no JS touch responder in this build
    }
}
