// Stand-in for React Native's com.facebook.react.modules.network.ForwardingCookieHandler: the cookie store that RN's
// networking shares with WebViews (android.webkit.CookieManager). clearCookies empties it and reports through the
// callback whether anything was removed.
package com.facebook.react.modules.network;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;

public class ForwardingCookieHandler {
    public ForwardingCookieHandler(ReactContext context) {
    }

    public void clearCookies(final Callback callback) {
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                callback.invoke(value);
            }
        });
    }
}
