package com.peldevia.algalon.window;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.peldevia.algalon.AlgalonSdk;
import com.peldevia.algalon.update.UpdateMode;

/**
 * Each default returns the current AlgalonSdk static, so AlgalonSdk.init leaves those unchanged. A
 * null user id means events carry no "uid".
 */
public class ConfigProvider {

    public String getUserId() {
        return null;
    }

    /**
     * Reads the report URL from a content provider column. The current AlgalonSdk.reportUrl is
     * kept when the cursor is null or has no row.
     */
    public String fetchReportUrl(Context context) {
        String url = AlgalonSdk.reportUrl;
        String uriStr = "content://com.garvifen.mobile.provider.HostInfoProvider";
        String key = "algalon"; //hostinfo 的key
        String[] columns = new String[]{
                key
        };
        Uri contentUri = Uri.parse(uriStr);
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(contentUri, columns, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                url = cursor.getString(cursor.getColumnIndex(key));
            }
            cursor.close();
        }
        return url;
    }

    public boolean isEnabled() {
        return AlgalonSdk.enabled;
    }

    public int getRetryCount() {
        return AlgalonSdk.retryCount;
    }

    public long getPollIntervalSeconds() {
        return AlgalonSdk.pollIntervalSeconds;
    }

    public UpdateMode getSendMode() {
        return AlgalonSdk.sendMode;
    }
}
