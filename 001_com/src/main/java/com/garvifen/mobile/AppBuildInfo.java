/*
 * Compile-time constants describing this build: application id, release build type, flavor,
 * version code and name, and two feature flags, both off.
 */
package com.garvifen.mobile;

public final class AppBuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garvifen.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "website";
  public static final int VERSION_CODE = 85;
  public static final String VERSION_NAME = "2.6.3";
  public static final boolean FEATURE_FLAG_1 = false;
  public static final boolean FEATURE_FLAG_2 = false;
}
