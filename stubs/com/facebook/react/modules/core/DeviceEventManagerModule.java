// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule: holds the JS event emitter
// interface through which native modules send device events (see ReactContext.getJSModule).
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
