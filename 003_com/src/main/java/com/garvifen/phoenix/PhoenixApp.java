/*
 * Application class that runs global setup at process start. It initialises the API, toast and
 * model factories and Fresco, starts a background thread that registers a stock data listener, and
 * configures the default Realm. Tick bytes from the message bridge are decoded, mapped to a Stock
 * and posted on the event bus, and an "onConnection" message posts a ConnectionEvent. The Realm
 * configuration is kept in a static field so that the startup check can delete the database when
 * it cannot be opened.
 */
package com.garvifen.phoenix;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garvifen.common.util.EventBusUtils;
import com.garvifen.common.util.Logger2;
import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.model.Stock;
import com.garvifen.model.Tick;
import com.garvifen.model.client.BinderPool;
import com.garvifen.model.client.MessageBridge;
import com.garvifen.model.factory.ApiFactory;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.phoenix.event.ConnectionEvent;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;

public class PhoenixApp extends Application {

    private static RealmConfiguration realmConfiguration;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    public static void init(Context context) {
        Logger2.log("phoenix");

        ApiFactory.init(context);

        ToastUtils.init(context);

        ModelFactory.init(context);

        // Listener registration runs on its own thread, so it may happen before or after the Realm
        // and Fresco setup below.
        new Thread(InitTask.create(context)).start();

        // Schema version 1; when stored data needs a migration, Realm deletes the file instead of
        // migrating it.
        realmConfiguration = new RealmConfiguration.Builder(context)
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
        // Must come after setDefaultConfiguration, because closeRealm opens the default instance
        // to test it.
        closeRealm();
        Fresco.initialize(context);
    }

    // Opens the default realm once as a check; deletes it when it cannot be opened.
    private static void closeRealm() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            realm = null;
            if (realmConfiguration != null) {
                Realm.deleteRealm(realmConfiguration);
            }
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }

    }

    /**
     * Reached from InitTask on a background thread; the BinderPool instance is obtained with the
     * given context.
     */
    static void connectStockData(final Context context) {
        MessageBridge.register(BinderPool.getInstance(context), new StockListener());
    }

    public static class StockListener implements MessageBridge.MessageListener {
        @Override
        public void onData(byte[] bytes) {
            // If decoding throws, stock stays null and that null is still posted below.
            Stock stock = null;
            try {
                Tick tick = Tick.ADAPTER.decode(bytes);
                stock = new StockMapper().transform(tick);
            } catch (IOException e) {
                e.printStackTrace();
            }
            EventBusUtils.post(stock);
        }

        @Override
        public void onMessage(String messageType) {
            // Any other message type is ignored.
            if ( "onConnection".equals(messageType) ) {
                EventBusUtils.post(new ConnectionEvent());
            }
        }
    }
}
