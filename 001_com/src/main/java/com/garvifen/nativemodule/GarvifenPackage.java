/*
 * React package that gives the bridge six native modules and one view manager. It also installs
 * itself as the context's native call exception handler. Three modules receive the coexistence
 * flag and action prefix passed to the constructor. The other three use BaseModule's
 * single-argument form or their own constructors.
 */
package com.garvifen.nativemodule;

import android.util.Log;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GarvifenPackage implements ReactPackage, NativeModuleCallExceptionHandler {

    private final boolean isCoexist;
    private final String actionPrefix;

    public GarvifenPackage(boolean isCoexist, String actionPrefix) {
        this.isCoexist = isCoexist;
        this.actionPrefix = actionPrefix;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Set on every context the package creates modules for, so exceptions thrown from native
        // module calls reach handleException.
        reactContext.setNativeModuleCallExceptionHandler(this);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RnShareStateModule(reactContext, isCoexist, actionPrefix));
        modules.add(new RnContainerModule(reactContext, isCoexist, actionPrefix));
        modules.add(new RNReachabilityModule(reactContext));
        // Only the share-state, container and click modules receive isCoexist and actionPrefix.
        modules.add(new RNClickModule(reactContext, isCoexist, actionPrefix));
        modules.add(new RNHttpModule(reactContext));
        modules.add(new FJRRCTModule(reactContext));
        return modules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // No JavaScript module interfaces are declared.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The pull-to-refresh view manager is the only native UI component this package registers.
        return Arrays.<ViewManager>asList(new SwipeRefreshViewManager());
    }

    @Override
    public void handleException(Exception exception) {
        // Logs the class name and message joined with no separator, then prints the stack trace;
        // the exception is not rethrown here.
        Log.e("reactException", exception.getClass().getName() + exception.getMessage());
        exception.printStackTrace();
    }
}
