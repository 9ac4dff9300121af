/*
 * Base class for the app's React Native modules. It forwards host resume and pause to the onAppear
 * and onDisappear hooks, and emit sends device events to JavaScript. When isCoexist is set,
 * initialize also registers a receiver for two broadcasts built from availableAction, VISIBLE and
 * INVISIBLE, which call the same hooks. onHostDestroy undoes both registrations.
 */
package com.garvifen.nativemodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public abstract class BaseModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    /**
     * When true, visibility also follows broadcasts, not just host lifecycle; the one-argument
     * constructor sets it false with no prefix.
     */
    protected final boolean isCoexist;

    /**
     * Prefix for the broadcast actions; for a prefix "p." the receiver listens for "p.VISIBLE" and
     * "p.INVISIBLE".
     */
    protected final String availableAction;
    private final VisibleReceiver mVisibleReceiver = new VisibleReceiver();

    public BaseModule(ReactApplicationContext reactContext) {
        this(reactContext, false, null);
    }

    public BaseModule(ReactApplicationContext reactContext, boolean isCoexist, String availableAction) {
        super(reactContext);
        this.isCoexist = isCoexist;
        this.availableAction = availableAction;
    }

    protected void emit(String eventName, Object data) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
    }

    @Override
    public void initialize() {
        super.initialize();

        // The receiver is registered only when isCoexist is true, and onHostDestroy unregisters it
        // under the same condition, so both must read the same flag.
        getReactApplicationContext().addLifecycleEventListener(this);
        if (isCoexist) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(availableAction + "VISIBLE");
            filter.addAction(availableAction + "INVISIBLE");
            getReactApplicationContext().registerReceiver(mVisibleReceiver, filter);
        }
    }

    /**
     * Final so subclasses react through onAppear and onDisappear, which the broadcast path shares.
     */
    @Override
    public final void onHostResume() {
        onAppear();

    }

    @Override
    public final void onHostPause() {
        onDisappear();
    }

    @Override
    public void onHostDestroy() {
        getReactApplicationContext().removeLifecycleEventListener(this);
        if (isCoexist) {
            getReactApplicationContext().unregisterReceiver(mVisibleReceiver);
        }
    }

    /**
     * 页面恢复或收到 VISIBLE 广播时调用
     */
    protected void onAppear() {

    }

    /**
     * 页面暂停或收到 INVISIBLE 广播时调用
     */
    protected void onDisappear() {

    }

    /**
     * Matches the action exactly against the prefixed names, and ignores null intents and other
     * actions.
     */
    public class VisibleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ((availableAction + "VISIBLE").equals(intent.getAction())) {
                    onAppear();
                } else if ((availableAction + "INVISIBLE").equals(intent.getAction())) {
                    onDisappear();
                }
            }
        }
    }
}
