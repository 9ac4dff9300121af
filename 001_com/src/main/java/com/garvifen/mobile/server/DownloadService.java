package com.garvifen.mobile.server;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppUpdater;
import com.garvifen.mobile.util.Md5Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Downloads a new version of the app: AppUpdater puts the APK's url and local path into values
 * and its MD5 into md5, then starts this service. A complete file whose MD5 matches is handed to
 * the package installer; a wrong one is deleted and fetched again.
 */
public class DownloadService extends AbstractDownloadService {

    public static HashMap<String, String> values = new HashMap<String, String>();

    private static final int MAX_RETRIES = 3;

    private int downloadCount;

    @Override
    protected HashMap<String, String> getTargetFiles() {
        return values;
    }

    @Override
    protected void onFinishDownload(int result, HashMap<String, String> files, boolean isDownloadComplete) {
        File file = null;
        for (String path : values.values()) {
            file = new File(path);
        }
        if (file == null || !file.exists() || !isDownloadComplete) {
            retryToDownload();
            return;
        }
        try {
            if (!TextUtils.isEmpty(md5) && !AppUpdater.isMd5Match(Md5Utils.md5File(file), md5)) {
                AppLog.debug(TAG, "onFinishDownload md5 not equals, delete file");
                file.delete();
                retryToDownload();
                return;
            }
        } catch (FileNotFoundException error) {
            retryToDownload();
            return;
        }
        AppUpdater.updateDownloadProgress(100);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        deleteNotification();
        stopSelf();
    }

    private void retryToDownload() {
        if (downloadCount < MAX_RETRIES) {
            downloadCount++;
            reLoadFile();
        } else {
            downloadCount = 0;
            stopSelf();
        }
    }

    @Override
    protected int getNotificationIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    protected Class<?> getIntentForLatestInfo() {
        return null;
    }

    @Override
    protected int getNotificationFlag() {
        return 0;
    }
}
