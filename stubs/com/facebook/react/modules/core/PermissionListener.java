// Stand-in for React Native's com.facebook.react.modules.core.PermissionListener: gets a permission request's
// result; returning true means it is done and can be dropped.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
