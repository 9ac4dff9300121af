/*
 * Downloads plugin packages one at a time from the static plugins queue, which another service
 * fills, and checks each finished file against its expected MD5 before moving to the next entry or
 * retrying. The base download service calls getTargetFiles to learn what to fetch. That call takes
 * the next plugin into the static values map and the inherited md5 field, and onFinishDownload
 * later reads both to find the file and verify it. A retry reuses the current values without
 * taking a new entry, and isRetrying and the base class's error-retry flag track this.
 */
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
import java.util.Iterator;
import java.util.Map;

public class DownloadPluginsServer extends AbstractDownloadService {

    /**
     * Maps download URL to local destination path; after setValues runs it holds at most one
     * entry.
     */
    public static HashMap<String, String> values = new HashMap<String, String>();
    /**
     * Pending downloads keyed by URL, each with its destination path and checksum; setValues
     * removes one entry per call.
     */
    public static HashMap<String, DownloadModel> plugins = new HashMap<String, DownloadModel>();
    /**
     * Counts retries of the current file; once three retries have run it goes back to zero and no
     * further reload is started.
     */
    private int downloadCount;
    /**
     * Set by retryToDownload so that the next getTargetFiles call keeps the same target instead of
     * taking a new one.
     */
    private boolean isRetrying;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected HashMap<String, String> getTargetFiles() {
        // A new plugin is taken only when neither the local retry nor the base class retry is
        // pending; the flag is cleared either way, so a retry holds back just one call.
        if (!isRetrying && !isDownloadErrorAndRetrying.get()) {
            setValues();
        }
        isRetrying = false;
        return values;
    }

    private boolean setValues() {
        boolean isHas = false;
        Iterator<Map.Entry<String, DownloadModel>> entryIterator = plugins.entrySet().iterator();
        // md5 is cleared first so that an empty queue leaves it empty, which onFinishDownload
        // takes as nothing to verify.
        md5 = "";
        values.clear();
        // Only the first entry the iterator yields is used, and it is removed so the next call
        // gets another plugin; HashMap order is unspecified, so plugins are not fetched in
        // insertion order.
        if (entryIterator.hasNext()) {
            isHas = true;
            Map.Entry<String, DownloadModel> entry = entryIterator.next();
            String key = entry.getKey();
            DownloadModel entryValue = entry.getValue();
            values.put(key, entryValue.getPath());
            md5 = entryValue.getMd5();
            plugins.remove(key);
        }
        return isHas;
    }

    private boolean hasNextPlugin() {
        Iterator<Map.Entry<String, DownloadModel>> entryIterator = plugins.entrySet().iterator();
        return entryIterator.hasNext();
    }

    @Override
    protected void onFinishDownload(final int result, final HashMap<String, String> files, final boolean isDownloadComplete) {
        File file = null;
        // With values holding a single entry, file ends up pointing at that entry's destination;
        // with values empty, file stays null.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String entryKey = entry.getKey();
            String entryValue = entry.getValue();
            file = new File(entryValue);
        }
        AppLog.debug(TAG, "onFinishDownload , md5 = " + md5);
        // An empty md5 means either the queue was empty or the plugin had no checksum; in both
        // cases no file is checked, and only the next queued plugin, if any, is loaded.
        if (!TextUtils.isEmpty(md5)) {
            if ((file != null) && file.exists()) {

                try {
                    String downLoadFileMD5 = Md5Utils.md5File(file);
                    AppLog.debug(TAG, "onFinishDownload isDownloadComplete = " + isDownloadComplete + " downLoadFileMD5=" + downLoadFileMD5);

                    if (isDownloadComplete) {
                        AppUpdater.updateDownloadProgress(100);
                        // On a match the next queued plugin, if any, is requested first; the
                        // install prompt, notification removal and stopSelf run only when
                        // showDownloadNotification is set.
                        if (AppUpdater.isMd5Match(downLoadFileMD5, md5)) {
                            if (hasNextPlugin()) {
                                reLoadFile();
                            }

                            AppLog.debug(TAG, "onFinishDownload md5 equals");
                            if (showDownloadNotification) {
                                AppLog.debug(TAG, "onFinishDownload md5 equals and notify to install");
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                deleteNotification();
                                stopSelf();
                            } else {
                                AppLog.debug(TAG, "onFinishDownload md5 equals but don't install");
                            }
                        } else {
                            AppLog.debug(TAG, "onFinishDownload md5 not equals,delete file");
                            // On a checksum mismatch the downloaded file is deleted before the
                            // bounded retry.
                            file.delete();
                            retryToDownload();
                        }
                    } else {
                        // An incomplete download, like a missing file below, goes through the same
                        // bounded retry.
                        retryToDownload();
                    }
                } catch (FileNotFoundException error) {
                    error.printStackTrace();
                }
            } else {
                retryToDownload();
            }
        } else if (hasNextPlugin()) {
            reLoadFile();
        }
    }

    private void retryToDownload() {
        AppLog.debug(TAG, "retryToDownload downloadCount = " + downloadCount);
        // Worked case: counts 0, 1 and 2 each trigger a reload, so a file gets at most three
        // retries; the next failure resets the count to 0 and reloads nothing.
        if (downloadCount < 3) {
            isRetrying = true;
            reLoadFile();
            AppLog.debug(TAG, "onFinishDownload 6 reLoadFile , downloadCount = " + downloadCount);
            downloadCount++;
        } else {
            downloadCount = 0;
        }
    }

    @Override
    protected int getNotificationIcon() {
            return  R.drawable.ic_launcher;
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
