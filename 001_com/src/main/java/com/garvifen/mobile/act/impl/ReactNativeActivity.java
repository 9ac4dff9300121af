/*
 * Hosts the React Native component registered under the name fengRN.
 */
package com.garvifen.mobile.act.impl;

import com.facebook.react.ReactActivity;

public class ReactNativeActivity extends ReactActivity {

  @Override
  protected String getMainComponentName() {
    return "fengRN";
  }
}
