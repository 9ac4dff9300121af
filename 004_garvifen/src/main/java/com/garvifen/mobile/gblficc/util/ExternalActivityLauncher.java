/*
 * Starts screens outside this module by class name. The login and register helpers wrap the screen
 * to reopen afterward as a "targetIntent" extra with a "from" marker. The share helper passes
 * title, description, thumbnail and page URL under fixed share keys.
 */
package com.garvifen.mobile.gblficc.util;

import android.content.Context;
import android.content.Intent;

public class ExternalActivityLauncher {
    /**
     * The target intent is passed unchanged here, unlike in startRegister.
     */
    public static void startLogin (Context context, Intent targetIntent) {
        if (context != null) {
            Intent intent = new Intent();
            intent.putExtra("targetIntent", targetIntent);
            intent.putExtra("from", 1024);
            intent.setClassName(context, "com.garvifen.mobile.act.impl.Login_");
            context.startActivity(intent);
        }
    }

    public static void startRegister(Context context, Intent targetIntent) {
        if (context != null) {
            Intent intent = new Intent();
            // setFlags replaces any flags already on the caller's intent, and it changes the
            // caller's own object.
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("targetIntent", targetIntent);
            intent.putExtra("from", 1024);
            intent.setClassName(context, "com.garvifen.mobile.act.impl.Register_");
            context.startActivity(intent);
        }
    }

    /**
     * Unlike the login and register helpers, this one has no null check on the context.
     */
    public static void startShare(Context context, String title, String thumbnailUrl, String description, String webPageUrl) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.garvifen.mobile.act.impl.ShareActivity_");
        intent.putExtra("key_sns_title", title);
        intent.putExtra("key_sns_from", "gblficc");
        intent.putExtra("key_sns_description", description);
        intent.putExtra("key_sns_thumbnail_url", thumbnailUrl);
        intent.putExtra("key_sns_web_page_url", webPageUrl);
        context.startActivity(intent);
    }
}
