// Stand-in for React Native's com.facebook.react.bridge.NativeModuleCallExceptionHandler: receives the exceptions
// thrown while the bridge runs native module code.
package com.facebook.react.bridge;

public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
