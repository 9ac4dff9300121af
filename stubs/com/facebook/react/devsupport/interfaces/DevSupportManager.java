// Stand-in for React Native's DevSupportManager: the developer tools of an instance (here: reload).
package com.facebook.react.devsupport.interfaces;

public interface DevSupportManager {
    void handleReloadJS();
}
