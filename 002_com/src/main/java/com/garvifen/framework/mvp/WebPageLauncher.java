package com.garvifen.framework.mvp;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the host's screens from a plug-in by class name: an H5 page in the host's web screen, or one tab of the
 * host's main screen.
 */
public class WebPageLauncher {

    private static final String WEB_SCREEN = "com.garvifen.mobile.act.impl.WebInfo_";
    private static final String MAIN_SCREEN = "com.garvifen.mobile.act.impl.Main_";

    public static void open(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, WEB_SCREEN);
        intent.putExtra("webview_inofo_url", url);
        intent.putExtra("webview_inofo_title", title);
        start(context, intent);
    }

    /** Back to the host's main screen on the given tab (0 = home). */
    public static void open(Context context, int tab) {
        Intent intent = new Intent();
        intent.setClassName(context, MAIN_SCREEN);
        intent.putExtra("tab_selected_index", tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
