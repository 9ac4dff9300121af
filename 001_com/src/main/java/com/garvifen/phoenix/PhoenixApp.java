/*
 * Runs app startup. The log tag is set in every process. Only in the process named after the
 * package are toasts, networking, a background socket-listener registration, the Realm store and
 * Fresco set up. The listener relays socket traffic to the event bus: a connection notice becomes
 * a ConnectionEvent, and each data frame is decoded into a Tick, mapped to a Stock and posted.
 * onCreate and the static init follow the same order, which matters because the Realm probe reads
 * the configuration assigned just before it.
 */
package com.garvifen.phoenix;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garvifen.common.util.BinderHolder;
import com.garvifen.common.util.EventBusHelper;
import com.garvifen.common.util.Logger;
import com.garvifen.common.util.ProcessUtil;
import com.garvifen.common.util.ServiceDispatcher;
import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.model.Stock;
import com.garvifen.model.Tick;
import com.garvifen.model.engine.APIFactory;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.phoenix.event.ConnectionEvent;
import com.garvifen.phoenix.di.component.ApplicationComponent;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;

public class PhoenixApp extends Application {

    private ApplicationComponent applicationComponent;

    /**
     * Assigned by both init and onCreate before closeRealm runs. closeRealm reads it only on its
     * failure path, where a null value skips the Realm.f call.
     */
    private static RealmConfiguration realmConfiguration;

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * Static counterpart of onCreate for callers that hold only a Context. Unlike onCreate, it
     * also calls APIFactory.init, and that call runs in every process, before the process check.
     */
    public static void init(Context context) {
        Logger.setTag("phoenix");
        APIFactory.init(context);
        if (context.getPackageName() != null && context.getPackageName().equals(ProcessUtil.getProcessName(context))) {
            noOp();
            ToastUtil.init(context);
            NetEngine.initialize(context);
            // Registration runs on its own thread so that startup does not wait for it.
            new Thread(() -> connectSocket(context)).start();
            realmConfiguration = new RealmConfiguration.Builder(context).a(1L).a().c();
            Realm.d(realmConfiguration);
            closeRealm();
            Fresco.initialize(context);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setTag("phoenix");
        if (getPackageName() != null && getPackageName().equals(ProcessUtil.getProcessName(this))) {
            noOp();
            ToastUtil.init(this);
            NetEngine.initialize(this);
            new Thread(() -> connectSocketFromInstance()).start();
            realmConfiguration = new RealmConfiguration.Builder(this).a(1L).a().c();
            Realm.d(realmConfiguration);
            closeRealm();
            Fresco.initialize(this);
        }
    }

    static void connectSocket(Context context) {
        ServiceDispatcher.register(BinderHolder.getBinder(context), new SocketEventListener());
    }

    final void connectSocketFromInstance() {
        ServiceDispatcher.register(BinderHolder.getBinder(this), new SocketEventListener());
    }


    // Opens the default realm once; if that fails the stored realm is deleted
    private static void closeRealm() {
        Realm realm = null;
        try {
            realm = Realm.x();
        } catch (Exception e) {
            if (realmConfiguration != null) {
                Realm.f(realmConfiguration);
            }
        } finally {
            // The realm is closed only if Realm.x() returned one and r() is false. When x() threw,
            // realm stays null and nothing is closed.
            if (realm != null && !realm.r()) {
                realm.close();
            }
        }
    }

    private static void noOp() {
        return;
    }

    public static class SocketEventListener implements ServiceDispatcher.Listener {

        @Override
        public void onEvent(String event) {
            // Any other event string, or a null one, is ignored.
            if ("onConnection".equals(event)) {
                EventBusHelper.post(new ConnectionEvent());
            }
        }

        @Override
        public void onData(byte[] data) {
            Stock stock = null;
            try {
                Tick tick = Tick.ADAPTER.decode(data);
                stock = new StockMapper().transform(tick);

            } catch (IOException e) {
                // A frame that fails to decode is logged and dropped, so nothing is posted for it.
                e.printStackTrace();
                return;
            }
            EventBusHelper.post(stock);
        }
    }
}
