/*
 * Runnable that, when run, registers the stock data listener via PhoenixApp.connectStockData using
 * its stored context; PhoenixApp.init runs it on a new thread.
 */
package com.garvifen.phoenix;

import android.content.Context;

final class InitTask implements Runnable {

    private final Context context;

    private InitTask(Context context) {
        this.context = context;
    }

    public static Runnable create(Context context) {
        return new InitTask(context);
    }

    @Override
    public void run() {
        PhoenixApp.connectStockData(context);
    }
}
