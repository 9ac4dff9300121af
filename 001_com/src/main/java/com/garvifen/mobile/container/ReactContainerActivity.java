/*
 * Full-screen container that shows one React module. onCreate reads the module, route and props
 * from the launching intent, asks UpdatePatchService to refresh that module's bundle, then builds
 * a ReactDelegate, loads and starts the app and installs its root view. Lifecycle, key, back,
 * intent and permission events go to the delegate, with the Activity default used when the
 * delegate does not handle them. While started, a receiver reloads the React context whenever a
 * bundle update broadcast names this module.
 */
package com.garvifen.mobile.container;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.wbtech.ums.UmsAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReactContainerActivity extends Activity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {
    private String moduleName;
    private ReactDelegate reactDelegate;
    private BundleUpdateReceiver updateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateReceiver = new BundleUpdateReceiver();
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getBundleExtra("props");
            moduleName = intent.getStringExtra("module");
            String route = intent.getStringExtra("route");
            if (bundle == null)
                bundle = new Bundle();
            // The route reaches JS inside the props bundle, because the delegate passes this
            // bundle as the launch options.
            bundle.putString("route", route);
            Intent service = new Intent(this, UpdatePatchService.class);
            service.putExtra("module", moduleName);
            startService(service);

            // A null action prefix makes the host's failure broadcasts use the plain BUNDLE_UPDATE
            // action, which is the one this activity's receiver filters on.
            reactDelegate = new ReactDelegate(this, moduleName, bundle, false, null);
            // Order matters: checkOverlayAndLoad creates the root view that startApp needs. If
            // overlay permission was requested instead, the root view is null and no content view
            // is set.
            reactDelegate.checkOverlayAndLoad(savedInstanceState);
            reactDelegate.startApp();
            if (reactDelegate.getRootView() != null) {
                setContentView(reactDelegate.getRootView());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        reactDelegate.onHostPause2();
        UmsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmsAgent.onResume(this);
        reactDelegate.onHostResume2();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is live only between onStart and onStop, so updates broadcast while the
        // activity is stopped are not seen.
        IntentFilter filter = new IntentFilter(UpdatePatchService.BUNDLE_UPDATE);
        registerReceiver(updateReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(updateReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reactDelegate.onHostDestroy2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        reactDelegate.onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return reactDelegate.handleKeyUp(keyCode, event)
                || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The delegate returns true whenever a React instance exists. React then calls
        // invokeDefaultOnBackPressed if JS does not consume the press.
        if (!reactDelegate.onBackPressed2()){
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the Activity default directly, bypassing the delegate, so the press does not loop
        // back into React.
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!reactDelegate.onNewIntent2(intent)){
            super.onNewIntent(intent);
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        reactDelegate.requestPermissions2(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        reactDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected final ReactInstanceManager getReactInstanceManager() {
        return reactDelegate.getReactInstanceManager2();
    }

    class BundleUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && !TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals(UpdatePatchService.BUNDLE_UPDATE)) {
                    String m = intent.getStringExtra("module");
                    // Broadcasts for other modules are ignored, so several containers can share
                    // the same action.
                    if (!TextUtils.isEmpty(m) && m.equals(moduleName)) {
                        recreateReactContext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void recreateReactContext() {
        try {
            // getDeclaredMethod finds the method even if it is not public, and setAccessible
            // permits the call. It searches only the manager's own class, not its superclasses, so
            // if the method is absent the printed NoSuchMethodException is the only effect and no
            // reload happens.
            Method method = getReactInstanceManager().getClass().getDeclaredMethod("recreateReactContextInBackgroundFromBundleLoader");
            method.setAccessible(true);
            method.invoke(getReactInstanceManager());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
