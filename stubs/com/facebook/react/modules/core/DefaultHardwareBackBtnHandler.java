// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler: runs the host's own
// back handling when JS does not take the back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
