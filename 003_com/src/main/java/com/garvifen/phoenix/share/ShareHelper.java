/*
 * Opens a share screen named by class string and passes the title, description, thumbnail URL and
 * link as intent extras.
 */
package com.garvifen.phoenix.share;

import android.content.Context;
import android.content.Intent;

public class ShareHelper {
    public static void share(Context context, String title, String imageUrl, String content, String linkUrl) {
        Intent intent = new Intent();
        // The target is given by class name, so if no such activity exists, startActivity throws
        // ActivityNotFoundException.
        intent.setClassName(context, "com.garvifen.mobile.act.impl.ShareActivity_");
        intent.putExtra("key_sns_title", title);
        intent.putExtra("key_sns_from", "gblficc");
        intent.putExtra("key_sns_description", content);
        intent.putExtra("key_sns_thumbnail_url", imageUrl);
        intent.putExtra("key_sns_web_page_url", linkUrl);
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
        context.startActivity(intent);
    }
}
