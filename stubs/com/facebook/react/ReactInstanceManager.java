// Stand-in for React Native's com.facebook.react.ReactInstanceManager. The real one starts a JS engine that runs the
// bundle and renders into the root views; that engine is native code that cannot run in this build's JVM, so no JS
// runs and the root views stay empty. What native code relies on is kept: when a root view is attached, a
// ReactApplicationContext is made and the packages' native modules are created, registered and initialized (their
// methods are then plain Java calls), and the host's lifecycle, back presses and reloads are passed on to them.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.cxxbridge.JSBundleLoader;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private static final String TAG = "ReactNative";
    private final Application application;
    private final JSBundleLoader bundleLoader;
    private final String jsMainModuleName;
    private final boolean useDeveloperSupport;
    private final NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler;
    private final List<ReactPackage> packages;
    private final List<ReactRootView> attachedRootViews = new ArrayList<>();
    private LifecycleState lifecycleState;
    private ReactApplicationContext currentReactContext;
    private WeakReference<Activity> currentActivity;
    private DefaultHardwareBackBtnHandler defaultBackButtonHandler;
    private final DevSupportManager devSupportManager = new DevSupportManager() {
        @Override
        public void handleReloadJS() {
            recreateReactContextInBackgroundFromBundleLoader();
        }
    };

    private ReactInstanceManager(Builder builder) {
        application = builder.application;
        bundleLoader = builder.jsBundleLoader;
        jsMainModuleName = builder.jsMainModuleName;
        useDeveloperSupport = builder.useDeveloperSupport;
        nativeModuleCallExceptionHandler = builder.nativeModuleCallExceptionHandler;
        packages = new ArrayList<>(builder.packages);
        lifecycleState = builder.initialLifecycleState;
    }

    public static Builder builder() {
        return new Builder();
    }

    public DevSupportManager getDevSupportManager() {
        return devSupportManager;
    }

    void attachRootView(ReactRootView rootView) {
        if (!attachedRootViews.contains(rootView)) {
            attachedRootViews.add(rootView);
        }
        if (currentReactContext == null) {
            createReactContext();
        }
    }

    void detachRootView(ReactRootView rootView) {
        attachedRootViews.remove(rootView);
    }

    private void recreateReactContextInBackgroundFromBundleLoader() {
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
            for (NativeModule module : currentReactContext.getNativeModules()) {
                module.onCatalystInstanceDestroy();
            }
            currentReactContext = null;
        }
        createReactContext();
    }

    private void createReactContext() {
        Log.i(TAG, "JS bundle " + (bundleLoader != null ? bundleLoader.getSourceUrl() : jsMainModuleName)
                + " is not run: no JS engine in this build" + (useDeveloperSupport ? " (developer mode)" : ""));
        ReactApplicationContext context = new ReactApplicationContext(application);
        context.setNativeModuleCallExceptionHandler(nativeModuleCallExceptionHandler);
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            try {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    context.registerNativeModule(module);
                }
                viewManagers.addAll(reactPackage.createViewManagers(context));
            } catch (RuntimeException e) {
                context.handleException(e);
            }
        }
        context.registerNativeModule(new UIManagerModule(context, viewManagers));
        currentReactContext = context;
        for (NativeModule module : context.getNativeModules()) {
            try {
                module.initialize();
            } catch (RuntimeException e) {
                context.handleException(e);
            }
        }
        Activity activity = currentActivity == null ? null : currentActivity.get();
        if (lifecycleState == LifecycleState.RESUMED && activity != null) {
            context.onHostResume(activity);
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonHandler) {
        this.defaultBackButtonHandler = defaultBackButtonHandler;
        currentActivity = new WeakReference<>(activity);
        lifecycleState = LifecycleState.RESUMED;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_RESUME;
        if (currentReactContext != null) {
            currentReactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
        }
        currentActivity = null;
        defaultBackButtonHandler = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // no module of this build listens for activity results
    }

    /** JS would get the back press first; with no JS running, the host handles it. */
    public void onBackPressed() {
        if (defaultBackButtonHandler != null) {
            defaultBackButtonHandler.invokeDefaultOnBackPressed();
        }
    }

    /** JS would get the new intent's URL; with no JS running, it is only logged. */
    public void onNewIntent(Intent intent) {
        Log.d(TAG, "new intent " + intent);
    }

    public void showDevOptionsDialog() {
        Log.d(TAG, "developer menu: only reload is offered (double-tap R)");
    }

    public static class Builder {
        private final List<ReactPackage> packages = new ArrayList<>();
        private Application application;
        private JSBundleLoader jsBundleLoader;
        private String jsMainModuleName;
        private boolean useDeveloperSupport;
        private LifecycleState initialLifecycleState = LifecycleState.BEFORE_CREATE;
        private NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setJSBundleLoader(JSBundleLoader jsBundleLoader) {
            this.jsBundleLoader = jsBundleLoader;
            return this;
        }

        public Builder setJSMainModuleName(String jsMainModuleName) {
            this.jsMainModuleName = jsMainModuleName;
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            this.useDeveloperSupport = useDeveloperSupport;
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState initialLifecycleState) {
            this.initialLifecycleState = initialLifecycleState;
            return this;
        }

        public Builder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
            this.nativeModuleCallExceptionHandler = handler;
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            packages.add(reactPackage);
            return this;
        }

        public ReactInstanceManager build() {
            if (application == null) {
                throw new IllegalStateException("Application property has not been set with this builder");
            }
            return new ReactInstanceManager(this);
        }
    }
}
