// Stand-in for React Native's com.facebook.react.bridge.ReactContext. The real one fronts a running JS engine; here
// no JS runs, so this context keeps what native code needs: the native module registry, the lifecycle listeners,
// the current activity and the exception handler. JS modules (getJSModule) are proxies that only log the call.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
    private static final String TAG = "ReactNative";
    private final CopyOnWriteArraySet<LifecycleEventListener> lifecycleEventListeners = new CopyOnWriteArraySet<>();
    private final LinkedHashMap<Class<?>, NativeModule> nativeModules = new LinkedHashMap<>();
    private NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler;
    private WeakReference<Activity> currentActivity;
    private boolean resumed;

    public ReactContext(Context base) {
        super(base);
    }

    /** A JS module: its calls would go to JS, which is not part of this build, so they are logged. */
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("toString") ? jsInterface.getSimpleName() : null;
                }
                Log.d(TAG, "JS call " + jsInterface.getSimpleName() + "." + method.getName() + (args == null ? "()" : Arrays.toString(args)));
                return null;
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        synchronized (nativeModules) {
            for (NativeModule module : nativeModules.values()) {
                if (nativeModuleInterface.isInstance(module)) {
                    return (T) module;
                }
            }
        }
        return null;
    }

    /** Filled by the ReactInstanceManager that makes this context. */
    public void registerNativeModule(NativeModule module) {
        synchronized (nativeModules) {
            nativeModules.put(module.getClass(), module);
        }
    }

    public NativeModule[] getNativeModules() {
        synchronized (nativeModules) {
            return nativeModules.values().toArray(new NativeModule[0]);
        }
    }

    /** A listener added while the host is resumed is told so at once, as it would have been on resume. */
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.add(listener);
        if (resumed) {
            try {
                listener.onHostResume();
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.remove(listener);
    }

    public void setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
        nativeModuleCallExceptionHandler = handler;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /** An exception from native module code goes to the handler; without one it is thrown. */
    public void handleException(Exception e) {
        if (nativeModuleCallExceptionHandler != null) {
            nativeModuleCallExceptionHandler.handleException(e);
        } else if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        } else {
            throw new RuntimeException(e);
        }
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        resumed = true;
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            try {
                listener.onHostResume();
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    public void onHostPause() {
        resumed = false;
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            try {
                listener.onHostPause();
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    public void onHostDestroy() {
        resumed = false;
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            try {
                listener.onHostDestroy();
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
        currentActivity = null;
    }
}
