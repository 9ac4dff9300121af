/*
 * Click listener that passes the context, title, subtitle and request code it was built with to
 * AppRouter.openStockMarket on every click, using one AppRouter per listener.
 */
package com.garvifen.phoenix.views.listeners;

import android.content.Context;
import android.view.View;

import com.garvifen.phoenix.router.AppRouter;

public class ActionClickListener implements View.OnClickListener {

    private Context context;
    private String title;
    private String subtitle;
    private int requestCode;
    private AppRouter handler = new AppRouter();

    public ActionClickListener(Context context, String title, String subtitle, int requestCode) {
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        handler.openStockMarket(context, title, subtitle, requestCode);
    }
}
