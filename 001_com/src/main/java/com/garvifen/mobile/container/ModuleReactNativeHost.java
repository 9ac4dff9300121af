/*
 * Builds the React instance for one module. In debuggable builds with the rn_debug_model
 * preference set, it defers to the base host. Otherwise it loads the module's bundle file from the
 * bundle directory and registers itself as the native call exception handler. Every failure it
 * sees is logged, and the first five also broadcast a bundle update request for the module,
 * optionally scoped by actionPrefix so that only the owning container reacts.
 */
package com.garvifen.mobile.container;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.cxxbridge.JSBundleLoader;
import com.facebook.react.shell.MainReactPackage;
import com.garvifen.nativemodule.GarvifenPackage;
import com.garvifen.nativemodule.bsdiff.JSBundleManager;

import java.util.Arrays;
import java.util.List;

/**
 * {@link ReactNativeHost} that loads a module's bundle from the local bundle directory
 * and broadcasts a bundle update request when a native module call fails.
 */
public class ModuleReactNativeHost extends ReactNativeHost implements NativeModuleCallExceptionHandler {
    private final Application application;
    private String moduleName;
    /**
     * Counts handleException calls over the host's life and is never reset, so broadcasts stop
     * after the fifth failure.
     */
    private int errorCount;
    /**
     * Only handed to GarvifenPackage; getUseDeveloperSupport does not read it.
     */
    private boolean devSupportEnabled;
    private String actionPrefix;
    private ApplicationInfo applicationInfo;

    protected ModuleReactNativeHost(Application application, String moduleName, boolean devSupportEnabled, String actionPrefix) {
        super(application);
        this.application = application;
        this.moduleName = moduleName;
        this.devSupportEnabled = devSupportEnabled;
        this.actionPrefix = actionPrefix;
        applicationInfo = application.getApplicationInfo();
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // True only when the app is debuggable and the rn_debug_model preference is true; if
        // reading the preference throws, the result stays false.
        boolean developerSupport = false;
        try {
            developerSupport =
                    ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) && PreferenceManager.getDefaultSharedPreferences(getApplication()).getBoolean("rn_debug_model", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return developerSupport;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        // actionPrefix reaches GarvifenPackage as well, so its broadcasts can be scoped the same way
        // as handleException's.
        return Arrays.asList(
                new MainReactPackage(), new GarvifenPackage(devSupportEnabled, actionPrefix)
        );
    }

    @Override
    protected ReactInstanceManager createReactInstanceManager() {
        ReactInstanceManager instanceManager;
        if (getUseDeveloperSupport()) {
            instanceManager = super.createReactInstanceManager();
        } else {
            // The bundle path is the bundle directory followed by the module name and
            // .diff.jsbundle, so module home maps to that directory plus home.diff.jsbundle.
            String path = JSBundleManager.getJSBundleDirPath(application).concat(moduleName).concat(".diff.jsbundle");
            ReactInstanceManager.Builder builder = ReactInstanceManager.builder()
                    .setApplication(application)
                    .setJSBundleLoader(JSBundleLoader.createFileLoader(path))
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);
            // Set only on this file-loading path, so handleException runs only for instances built
            // here.
            builder.setNativeModuleCallExceptionHandler(this);

            for (ReactPackage reactPackage : getPackages()) {
                builder.addPackage(reactPackage);
            }

            instanceManager = builder.build();
        }
        return instanceManager;
    }

    @Override
    protected String getJSMainModuleName() {
        return moduleName;
    }

    @Override
    public void handleException(Exception e) {
        Log.e("ReactException", e.getClass().getName()+e.getMessage());
        e.printStackTrace();
        errorCount++;
        // errorCount is incremented first, so failures one to five each send a broadcast and the
        // sixth and later are only logged.
        if (errorCount <= 5){
            // A null prefix gives the plain action that every container listens for; a prefix such
            // as a fragment's instance id reaches only the container registered for that prefixed
            // action.
            Intent i = new Intent(actionPrefix == null ? UpdatePatchService.BUNDLE_UPDATE:actionPrefix.concat(UpdatePatchService.BUNDLE_UPDATE));
            i.putExtra("module", moduleName);
            application.sendBroadcast(i);
        }
    }
}
