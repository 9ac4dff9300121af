package com.garvifen.model.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.garvifen.model.service.BinderPoolService;
import com.garvifen.model.service.StockSocket;
import com.garvifen.model.service.TradeSocket;

import java.util.concurrent.CountDownLatch;

/**
 * Binds the part's BinderPoolService (with the signed-in user's token) and hands out its socket services: the quote
 * socket and the trade socket. getInstance waits for the binding, so it is called off the main thread.
 */
public class BinderPool {

    public static final int BINDER_STOCK = 0;
    public static final int BINDER_TRADE = 1;

    private static volatile BinderPool instance;

    private final CountDownLatch connected = new CountDownLatch(1);
    private BinderStub pool;

    private BinderPool(Context context) {
        Intent intent = new Intent(context, BinderPoolService.class);
        intent.putExtra("token", SessionHelper.getAccessToken(context));
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                pool = (BinderStub) service;
                connected.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                pool = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public static BinderPool getInstance(Context context) {
        if (instance == null) {
            synchronized (BinderPool.class) {
                if (instance == null) {
                    instance = new BinderPool(context.getApplicationContext());
                }
            }
        }
        instance.awaitConnection();
        return instance;
    }

    private void awaitConnection() {
        try {
            connected.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public IBinder queryBinder(int binderCode) {
        return pool == null ? null : pool.queryBinder(binderCode);
    }

    /** The pool that BinderPoolService returns on binding. */
    public static class BinderStub extends Binder {
        private final String token;

        public BinderStub(String token) {
            this.token = token;
        }

        public IBinder queryBinder(int binderCode) {
            switch (binderCode) {
                case BINDER_STOCK:
                    return StockSocket.getInstance(token);
                case BINDER_TRADE:
                    return TradeSocket.getInstance();
                default:
                    return null;
            }
        }
    }
}
