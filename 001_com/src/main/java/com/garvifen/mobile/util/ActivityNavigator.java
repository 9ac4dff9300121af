/*
 * Starts app screens by naming their activity classes as strings through Intent.setClassName, so
 * each target is resolved only when startActivity runs, and a class name that does not exist fails
 * there with ActivityNotFoundException. Each method builds a fresh Intent and adds no flags.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.content.Intent;

public class ActivityNavigator {

    public void openMainActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.garvifen.phoenix.views.activities.MainActivity_");
        context.startActivity(intent);
    }

    public void openStockMarket(Context context, String symbol, String name, int type) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.garvifen.phoenix.views.activities.market.StockMarketActivity_");
        // The extras go under the keys "symbol", "name" and "type", which the target must read by
        // the same names; type is put as an int extra, not a string.
        intent.putExtra("symbol", symbol);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void openManageList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.garvifen.mobile.gblficc.content.ManageListActivity");
        context.startActivity(intent);
    }

    public void openLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.garvifen.phoenix.views.activities.trade.LoginActivity_");
        context.startActivity(intent);
    }

    public void openStockTrade(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.garvifen.phoenix.views.activities.trade.StockTradeActivity_");
        context.startActivity(intent);
    }

}
