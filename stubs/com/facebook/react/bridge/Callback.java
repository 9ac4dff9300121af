// Stand-in for React Native's com.facebook.react.bridge.Callback: a function handed over by JS that a native
// module calls once with its results. Here the app's own code (or a test) implements it.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
