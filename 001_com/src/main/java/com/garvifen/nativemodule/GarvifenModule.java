/*
 * Exposes to React Native JavaScript, as "RNSharedState", constants built by
 * GarvifenModuleProvider: default headers, API base URLs and user info.
 */
package com.garvifen.nativemodule;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class GarvifenModule extends ReactContextBaseJavaModule {

  public GarvifenModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "RNSharedState";
  }

  @Nullable
  @Override
  public Map<String, Object> getConstants() {
    // A new map is built on each call, and its key strings are the names the JavaScript side must
    // read.
    final Map<String, Object> constants = new HashMap<>();
    constants.put("defaultHeaders", GarvifenModuleProvider.provideHeader());
    constants.put("apiBaseUrls", GarvifenModuleProvider.provideHost());
    constants.put("userInfo", GarvifenModuleProvider.provideVisitor());
    return constants;
  }

}
