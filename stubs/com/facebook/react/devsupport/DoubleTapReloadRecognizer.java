// Stand-in for React Native's com.facebook.react.devsupport.DoubleTapReloadRecognizer: tells when the R key was
// pressed twice in quick succession (outside a text field), the developer's "reload JS" gesture.
package com.facebook.react.devsupport;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class DoubleTapReloadRecognizer {
    private static final long DOUBLE_TAP_DELAY_MS = 200;
    private long lastRPressTime = -1;

    public boolean didDoubleTapR(int keyCode, View view) {
        if (keyCode == KeyEvent.KEYCODE_R && !(view instanceof EditText)) {
            long now = SystemClock.uptimeMillis();
            if (lastRPressTime >= 0 && now - lastRPressTime <= DOUBLE_TAP_DELAY_MS) {
                lastRPressTime = -1;
                return true;
            }
            lastRPressTime = now;
        }
        return false;
    }
}
