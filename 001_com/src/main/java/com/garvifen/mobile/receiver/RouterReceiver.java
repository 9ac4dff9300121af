/*
 * Opens the page named by the intent's url extra through PageRouter.routePage; a missing or empty
 * url does nothing.
 */
package com.garvifen.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garvifen.mobile.util.PageRouter;

public class RouterReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String pageUrl = intent.getStringExtra("url");
        boolean isNotLogin = intent.getBooleanExtra("fromPush", false);
        if (!TextUtils.isEmpty(pageUrl)) {
            // The third argument is fixed at true for every route sent from here.
            PageRouter.routePage(context, pageUrl, true);
        }
    }
}
