// Stand-in for React Native's com.facebook.react.bridge.NativeModule: a Java object exposed to JS under getName().
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    /** Called when the context that holds the module is torn down. */
    void onCatalystInstanceDestroy();
}
