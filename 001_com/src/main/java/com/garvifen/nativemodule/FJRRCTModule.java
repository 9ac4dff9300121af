/*
 * Exposes to React Native JavaScript, under the name "FJRRCTModuleManager", one method that passes
 * a URL and the current activity to PageRouter.
 */
package com.garvifen.nativemodule;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.garvifen.mobile.util.PageRouter;

public class FJRRCTModule extends ReactContextBaseJavaModule {

  public FJRRCTModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "FJRRCTModuleManager";
  }

  @ReactMethod
  public void openWithURL(String url) {
    // getCurrentActivity can return null when no activity is attached, and it is passed on
    // unchecked.
    Activity currentActivity = getCurrentActivity();
    PageRouter.routePage(currentActivity, url, false);
  }

}
