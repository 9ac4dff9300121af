/*
 * Shared driver for the activity and fragment containers. Each delegate owns a
 * ModuleReactNativeHost for its module, creates a ReactRootView in checkOverlayAndLoad and starts
 * it with startApp. It forwards lifecycle, results, keys, back presses, intents and permission
 * results to the React instance, mostly only when one already exists. In developer support mode on
 * Android M and later, loading waits for the overlay permission and onActivityResult2 completes
 * it.
 */
package com.garvifen.mobile.container;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import javax.annotation.Nullable;

import com.facebook.common.logging.FLog;
import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;

public class ReactDelegate {
    private static final String overlayGrantedMessage = "Overlay permissions have been granted.";
    private static final String overlayRequiredMessage = "Overlay permissions needs to be granted in order for react native apps to run in dev mode";
    /**
     * Request code used when opening the overlay settings screen; onActivityResult2 matches
     * results against it.
     */
    private final int overlayRequestCode;
    /**
     * Exactly one of activity and fragmentActivity is set, depending on the constructor;
     * getContext returns whichever is non-null.
     */
    @Nullable
    private final Activity activity;
    @Nullable
    private final FragmentActivity fragmentActivity;
    private ReactNativeHost host;
    @Nullable
    private final String moduleName;
    @Nullable
    private ReactRootView rootView;
    private Bundle launchOptions;
    @Nullable
    private DoubleTapReloadRecognizer doubleTapRecognizer;
    @Nullable
    private PermissionListener permissionListener;
    @Nullable
    private Callback pendingCallback;

    public ReactDelegate(Activity activity, @Nullable String moduleName, Bundle launchOptions, boolean devSupportEnabled, String actionPrefix) {
        overlayRequestCode = 1111;
        this.moduleName = moduleName;
        this.activity = activity;
        this.fragmentActivity = null;
        // Each delegate has its own host and therefore its own React instance manager.
        host = new ModuleReactNativeHost(activity.getApplication(), moduleName, devSupportEnabled, actionPrefix);
        this.launchOptions = launchOptions;
    }

    public ReactDelegate(FragmentActivity fragmentActivity, @Nullable String moduleName, Bundle launchOptions, boolean devSupportEnabled, String actionPrefix) {
        overlayRequestCode = 1111;
        this.moduleName = moduleName;
        this.fragmentActivity = fragmentActivity;
        this.activity = null;
        host = new ModuleReactNativeHost(fragmentActivity.getApplication(), moduleName, devSupportEnabled, actionPrefix);
        this.launchOptions = launchOptions;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(getContext());
    }

    public ReactNativeHost getReactNativeHost() {
        return this.host;
    }

    public ReactInstanceManager getReactInstanceManager2() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public void loadApp() {
        try {
            // A second call while a root view exists throws, but the catch below only prints it,
            // so the existing view is kept.
            if (rootView != null) {
                throw new IllegalStateException("Cannot loadApp while app is already running.");
            }
            rootView = createRootView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startApp() {
        try {
            // The component key is fixed, so every module's bundle must register under it;
            // moduleName only selects the bundle file. With no root view, the resulting exception
            // is printed and nothing starts.
            rootView.startReactApplication(getReactInstanceManager2(), "fengjrmobile", launchOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void checkOverlayAndLoad(Bundle savedInstanceState) {
        /**
         *  检查是否有窗口权限
         */
        boolean needsOverlayPermission = false;
        Intent intent;
        // The overlay check runs only in developer support mode on API 23 or later, where
        // Settings.canDrawOverlays exists.
        if (getReactNativeHost().getUseDeveloperSupport() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                needsOverlayPermission = true;
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName()));
                FLog.w("React", overlayRequiredMessage);
                Toast.makeText(getContext(), overlayRequiredMessage, Toast.LENGTH_LONG).show();
                ((Activity) getContext()).startActivityForResult(intent, overlayRequestCode);
            }
        }

        // When the permission is missing, loading is deferred to onActivityResult2 and rootView
        // stays null.
        if (moduleName != null && !needsOverlayPermission) {
            loadApp();
        }
        // Created unconditionally, so the non-null assertion in handleKeyUp holds once this method
        // has run.
        doubleTapRecognizer = new DoubleTapReloadRecognizer();
    }

    protected void onHostPause2() {
        try {
            // hasInstance keeps pause, resume and destroy from creating an instance that was never
            // started.
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onHostPause(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onHostResume2() {
        try {
            if (getReactNativeHost().hasInstance()) {
                // Only a ReactContainerActivity is passed as the back button handler; for any
                // other host, null is passed.
                getReactNativeHost().getReactInstanceManager().onHostResume(getActivity(), getActivity() instanceof ReactContainerActivity ? (DefaultHardwareBackBtnHandler) getActivity() : null);
            }
            // Results stored by onRequestPermissionsResult are delivered here, after the instance
            // has resumed. The slot is cleared so they run once.
            if (pendingCallback != null) {
                pendingCallback.invoke();
                pendingCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onHostDestroy2() {
        try {
            if (rootView != null) {
                // The root view is unmounted and cleared before the instance is destroyed, so
                // loadApp can create a new one later.
                rootView.unmountReactApplication();
                rootView = null;
            }
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onHostDestroy(getActivity());
                // Clearing the host makes the next getReactInstanceManager2 call build a fresh
                // instance manager.
                getReactNativeHost().clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onActivityResult(getActivity(), requestCode, resultCode, data);
        } else {
            // Did we request overlay permissions?
            if (requestCode == overlayRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If permissions have been granted
                if (Settings.canDrawOverlays(getContext())) {
                    // Both steps run here because checkOverlayAndLoad skipped loadApp, and the
                    // earlier startApp found no root view.
                    if (moduleName != null) {
                        loadApp();
                        startApp();
                    }

                    Toast.makeText(getContext(), overlayGrantedMessage, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // The shortcuts work only in developer support mode: the menu key opens the dev options
        // dialog, and a double tap of R reloads the JS.
        if (getReactNativeHost().hasInstance() && getReactNativeHost().getUseDeveloperSupport()) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                return true;
            }
            boolean didDoubleTapR = Assertions.assertNotNull(doubleTapRecognizer).didDoubleTapR(keyCode, getActivity().getCurrentFocus());
            if (didDoubleTapR) {
                getReactNativeHost().getReactInstanceManager().getDevSupportManager().handleReloadJS();
                return true;
            }
        }
        return false;
    }

    public boolean onBackPressed2() {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onBackPressed();
            return true;
        }
        return false;
    }

    public boolean onNewIntent2(Intent intent) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions2(String[] permissions, int requestCode, PermissionListener listener) {
        this.permissionListener = listener;
        getActivity().requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // A later call replaces an undelivered callback. The listener is dropped only when it
        // reports the result as handled.
        pendingCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    permissionListener = null;
                }
            }
        };
    }

    private Context getContext() {
        return activity != null ? activity : com.facebook.infer.annotation.Assertions.assertNotNull(fragmentActivity);
    }

    private Activity getActivity() {
        return (Activity) getContext();
    }

    protected ReactRootView getRootView() {
        return rootView;
    }
}
