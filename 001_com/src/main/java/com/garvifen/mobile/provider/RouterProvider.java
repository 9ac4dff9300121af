package com.garvifen.mobile.provider;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.garvifen.mobile.ipc.IpcBaseProvider;
import com.garvifen.mobile.util.PageRouter;

/**
 * The host's route provider: the parts insert an app URL (the value "url") and the host opens it as it routes app
 * URLs (util/PageRouter, as receiver/RouterReceiver does). It keeps no rows.
 */
public class RouterProvider extends IpcBaseProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String url = values == null ? null : values.getAsString("url");
        if (!TextUtils.isEmpty(url)) {
            PageRouter.routePage(getContext(), url, true);
        }
        return uri;
    }
}
