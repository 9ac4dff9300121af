// Stand-in for React Native's com.facebook.react.bridge.JavaScriptModule: marker of an interface whose methods
// stand for JS functions that native code calls (see ReactContext.getJSModule).
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
