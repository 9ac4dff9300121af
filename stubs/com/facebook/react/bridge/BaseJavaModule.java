// Stand-in for React Native's com.facebook.react.bridge.BaseJavaModule: the base of native modules written in Java;
// their @ReactMethod methods are plain Java methods here.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    /** Constants exported to JS; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
