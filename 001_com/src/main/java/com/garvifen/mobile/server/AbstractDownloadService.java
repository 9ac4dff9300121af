/*
 * Android service base class that downloads a batch of remote files to local paths, resuming each
 * from its stored byte count with an HTTP Range request and checking the result against an
 * expected MD5. onStartCommand reads the notification flag, resets the retry budget and calls
 * reLoadFile, which starts a fresh AsyncDownloadTask. That task takes the URL-to-path map from
 * getTargetFiles in onPreExecute, streams every entry in doInBackground and saves progress in
 * SecurePrefs after each chunk. When an entry throws, mHandler calls reLoadFile again after a
 * delay, until retryCount runs out. Subclasses supply the targets, the notification icon, flags
 * and target activity, and receive the batch result in onFinishDownload.
 */
package com.garvifen.mobile.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.garvifen.mobile.App;
import com.garvifen.mobile.common.download.StreamCloser;
import com.garvifen.mobile.common.download.DownloadInfo;
import com.garvifen.mobile.common.download.DownloadRegistry;
import com.garvifen.mobile.common.download.HttpHeader;
import com.garvifen.mobile.common.download.HttpMethod;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.Md5Utils;
import com.garvifen.mobile.util.AppUpdater;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractDownloadService extends Service {

    public static final String TAG = AbstractDownloadService.class.getSimpleName();
    /**
     * One notification id is used for every notification this service posts, so each progress,
     * failure or completion notice replaces the one before it.
     */
    public static final int SERVICE_ID = 1052932;
    public static final int BYTES_BUFFER_SIZE = 32 * 1024;

    /**
     * Message code that mHandler answers by calling reLoadFile; onDestroy removes any pending
     * message with this code so a retry cannot start after the service stops.
     */
    public static final int WHAT_ERROR_REDOWNLOAD = -1;
    /**
     * Retry budget reset by each onStartCommand. The first reLoadFile brings it from 20 to 19, and
     * each automatic retry takes one more, so 19 retries follow the first attempt before an error
     * is treated as final.
     */
    public static final int RETRY_MAX_COUNT_ON_ERROR = 20;
    public static final String KEY_DOWNLOAD_NOTIFY = "key_download_notify";


    /**
     * Static, so it is shared by all instances: onCreate sets it, onDestroy clears it, and
     * isRunning() lets other code check it without binding.
     */
    protected static boolean isRunning = false;

    private NotificationManager notificationManager;
    private final IBinder binder = new FileDownloadBinder();
    private AsyncDownloadTask task = null;
    /**
     * Taken from the KEY_DOWNLOAD_NOTIFY extra. Both showNotification overloads do nothing while
     * it is false, but deleteNotification does not check it.
     */
    boolean showDownloadNotification = false;
    /**
     * A single expected digest, read again for every entry in the batch: it is stored in each new
     * DownloadInfo and each finished file is compared against it.
     */
    public static String md5;
    public AtomicInteger retryCount;
    /**
     * True while an exception has scheduled a delayed reload. It stops the task from queueing a
     * second retry and stops onPostExecute from reporting a result the retry will replace.
     */
    public AtomicBoolean isDownloadErrorAndRetrying = new AtomicBoolean(false);

    public static boolean isRunning() {
        return isRunning;
    }


    @Override
    public void onCreate() {
        // The notification manager is looked up only when the static flag was false, so an
        // instance created while the flag is still set keeps a null manager and posts no text
        // notifications.
        if (!isRunning) {
            isRunning = true;
            notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        }
    }

    /**
     * Spends one unit of the retry budget, cancels the current task with interruption if it is
     * still downloading, then starts a new task. A new instance is needed because an AsyncTask can
     * be executed only once.
     */
    protected void reLoadFile() {
        if (retryCount != null) {
            retryCount.decrementAndGet();
        }
        if (task != null) {
            if (!task.isCancelled() && task.isDownloading.get()) {
                task.cancel(true);
            }
            task = null;
        }
        task = new AsyncDownloadTask();
        task.execute();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.debug(TAG, " onStartCommand, prepare to reLoadFile");
        parseIntentParams(intent);
        // Each start command gets a full budget of 20 before reLoadFile takes one away, so a new
        // start also restarts a batch that had run out of retries.
        retryCount = new AtomicInteger(RETRY_MAX_COUNT_ON_ERROR);
        reLoadFile();
        // After a sticky restart the system passes a null intent; parseIntentParams then leaves
        // showDownloadNotification at its default of false.
        return Service.START_STICKY;
    }

    private void parseIntentParams(Intent intent) {
        if (intent != null) {
            showDownloadNotification = intent.getBooleanExtra(KEY_DOWNLOAD_NOTIFY, false);
            AppLog.debug(TAG, "parseIntentParams showDownloadNotification = " + showDownloadNotification);
        }
    }


    @Override
    public void onDestroy() {
        // Cancelling an active task makes it return early and run onCancelled instead of
        // onPostExecute, so onFinishDownload is not called for that batch.
        mHandler.removeMessages(WHAT_ERROR_REDOWNLOAD);
        if (task != null && !task.isCancelled() && task.isDownloading.get()) {
            task.cancel(true);
        }
        isRunning = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    protected abstract Class<?> getIntentForLatestInfo();

    protected abstract int getNotificationIcon();

    protected abstract int getNotificationFlag();

    /**
     * The default null makes the task publish text progress, which reaches
     * showNotification(String, String, String) on the main thread. A subclass that returns a view
     * gets that view posted directly from the background thread instead.
     */
    protected RemoteViews getProgressView(int progress, int maxProgress, int downloadSize, int fileTotalSize) {
        return null;
    }

    protected void showNotification(String ticker, String title, String text) {
        if (showDownloadNotification) {
            Class<?> cls = getIntentForLatestInfo();
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every update. A
            // null activity class gives an empty Intent, so tapping the notification opens nothing
            // in particular.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, cls != null ? new Intent(this, cls) : new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setTicker(ticker);
            builder.setSmallIcon(getNotificationIcon());
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.getNotification();
            // This replaces all flags the builder set, so whether the notice is ongoing or
            // auto-cancelled depends only on the subclass.
            notification.flags = getNotificationFlag();
            if (notificationManager != null) {
                notificationManager.notify(AbstractDownloadService.SERVICE_ID, notification);
            }
        }
    }

    protected void deleteNotification() {
        if(notificationManager != null) {
            notificationManager.cancel(SERVICE_ID);
        }
    }

    /**
     * Called from doInBackground while bytes are streaming, so it runs on the task's worker thread
     * and not on the main thread.
     */
    protected void showNotification(RemoteViews contentView, String tickText) {
        if (showDownloadNotification) {
            final Notification notification = new Notification(
                    getNotificationIcon(), tickText, System.currentTimeMillis());
            notification.contentView = contentView;

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getIntentForLatestInfo()),
                    67108864);
            notification.contentIntent = contentIntent;
            notification.flags = getNotificationFlag();
            notificationManager.notify(SERVICE_ID, notification);
        }
    }


    /**
     * Called on the main thread from onPostExecuteLogic with the number of entries that passed the
     * MD5 check, the map of entries recorded as failed, and the completion flag left by the last
     * entry that set it.
     */
    protected abstract void onFinishDownload(int successCount, HashMap<String, String> failedFiles, boolean isSuccess);

    /**
     * Map from remote URL to local file path, read once in onPreExecute. Every value is opened as
     * a file, so each one must be a writable path.
     */
    protected abstract HashMap<String, String> getTargetFiles();


    /**
     * 30 s. Applies only to the ranged GET; the size probe in getFileSizeAtURL sets no timeouts.
     */
    protected int getConnectTimeout() {
        return 30 * 1000;
    }


    protected int getReadTimeout() {
        return 30 * 1000;
    }

    /**
     * Creates an empty file when none exists. A creation failure is only logged and the File is
     * still returned; opening it in "rwd" mode later creates the file if it is still missing.
     */
    private File createFile(String filepath) {
        File file = new File(filepath);

        if (!file.exists()) {
            AppLog.debug(TAG, filepath + " not exists, need to create");
            try {
                file.createNewFile();
                AppLog.debug(TAG, "AsyncDownloadTask createFile() success");
            } catch (IOException e) {
                AppLog.debug(TAG, "AsyncDownloadTask createFile() fail : exception: " + e.toString());
                e.printStackTrace();
            }
        }

        return file;
    }

    /**
     * One batch attempt. The main thread prepares state in onPreExecute, one worker thread loops
     * over the targets, and the main thread reports in onPostExecute or onCancelled. A retry never
     * reuses an instance.
     */
    private class AsyncDownloadTask extends AsyncTask<Void, String, Void> {
        SecurePrefs appPreferences;
        private int successCount;
        private HashMap<String, String> targetFiles = null;
        private HashMap<String, String> failedFiles = null;
        private int numTotalFiles;
        /**
         * Set per entry and never cleared between entries, so after the loop it holds the outcome
         * of the last entry that set it.
         */
        private AtomicBoolean isNormalDownloadComplete = new AtomicBoolean(false);
        private int sofarSize;
        private int filesize;
        /**
         * True from onPreExecute until the loop ends or the task is cancelled; reLoadFile and
         * onDestroy cancel only while it is true.
         */
        private AtomicBoolean isDownloading = new AtomicBoolean(false);

        protected void onPreExecute() {
            super.onPreExecute();
            AppLog.debug(TAG, "AsyncDownloadTask onPreExecute()");
            successCount = 0;

            appPreferences = App.getInstance().prefs;

            // The map is read once here, so changes made by getTargetFiles after the task starts
            // are not seen, and numTotalFiles becomes the denominator shown in progress text.
            targetFiles = getTargetFiles();
            numTotalFiles = targetFiles.size();
            failedFiles = new HashMap<String, String>();
            // Clearing the flag here lets this attempt schedule its own retry if it fails.
            isDownloadErrorAndRetrying.set(false);

            isDownloading.set(true);

        }

        /**
         * Opens a separate connection only to read Content-Length. A missing header or any
         * exception gives -1, which doInBackground records as a failed entry.
         */
        public int getFileSizeAtURL(URL url) {
            AppLog.debug(TAG, "AsyncDownloadTask getFileSizeAtURL()");
            int result = -1;

            try {
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                result = conn.getContentLength();
                conn.disconnect();

            } catch (Exception e) {
            }

            return result;
        }

        @Override
        protected Void doInBackground(Void... params) {

            isDownloading.set(true);

            AppLog.debug(TAG, "AsyncDownloadTask doInBackground()");

            URL url;
            int contentLength = -1;


            // These are declared outside the loop, so each iteration's finally block closes
            // whatever was opened most recently, including objects from an earlier entry.
            java.io.InputStream is = null;
            RandomAccessFile randomAccessFile = null;
            HttpURLConnection conn = null;
            for (Iterator<Map.Entry<String, String>> iter = targetFiles.entrySet().iterator();
                 iter.hasNext(); ) {
                Map.Entry<String, String> entry = iter.next();
                String remoteFilepath = entry.getKey();
                String localFilePath = entry.getValue();
                AppLog.debug(TAG, "remoteFilepath = " + remoteFilepath);
                AppLog.debug(TAG, "LocalFilePath = " + localFilePath);

                BufferedInputStream bis = null;
                try {
                    // Checked before each entry. Returning null here still runs finally, and after
                    // cancellation AsyncTask calls onCancelled rather than onPostExecute.
                    if (isCancelled()) {
                        return null;
                    }
                    url = new URL(remoteFilepath);
                    contentLength = getFileSizeAtURL(url);
                    filesize = contentLength;
                    AppLog.debug(TAG, "url = " + remoteFilepath + " contentLength = " + contentLength + " md5=" + md5);
                    AppLog.debug(TAG, "localFilePath = " + localFilePath);


                    // For an unknown or zero length the entry is recorded as a failure.
                    if (contentLength > 0) {
                        DownloadInfo originDownloadInfo = new DownloadInfo(remoteFilepath, contentLength, md5);
                        // The local path is kept in the mime-type field, and hasDownloadBefore and
                        // resetDownloadInfo read it back from there.
                        originDownloadInfo.setMimeType(localFilePath);
                        DownloadInfo dbDownloadInfo = originDownloadInfo;
                        if (appPreferences != null) {
                            // Stored progress is looked up by the record's key. When nothing is
                            // stored, the new record is saved so that progress writes have an
                            // entry to update.
                            dbDownloadInfo = appPreferences.getDownloadInfo(originDownloadInfo.getKey(), originDownloadInfo);
                            if (dbDownloadInfo == null) {
                                dbDownloadInfo = appPreferences.saveDownloadInfo(originDownloadInfo);
                            }
                        }
                        AppLog.debug(TAG, "get downloadInfo , sofarSize = " + dbDownloadInfo.getRetryCount());
                        long updateTime = System.currentTimeMillis();
                        if (contentLength > 0) {
                            int startPosition = 0;
                            int endPosition = 0;
                            conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod(HttpMethod.GET.toString());
                            conn.setInstanceFollowRedirects(true);
                            conn.setDoInput(true);
                            conn.setDoOutput(false);
                            conn.setConnectTimeout(getConnectTimeout());
                            conn.setReadTimeout(getReadTimeout());

                            // The retry-count field holds the number of bytes already written to
                            // disk and the group-id field holds the stored end position; together
                            // they are the two ends of the Range request.
                            startPosition = dbDownloadInfo.getRetryCount();

                            endPosition = dbDownloadInfo.getGroupId();


                            AppLog.debug(TAG, "first startPosition = " + startPosition + " endPosition = " + endPosition);

                            // A stored count equal to a positive end position, together with a
                            // matching MD5 of the file on disk, skips the network transfer
                            // entirely.
                            if (hasDownloadBefore(dbDownloadInfo)) {
                                AppLog.debug(TAG, "has download before");
                                isNormalDownloadComplete.set(true);
                                // The file counts as a success; the batch report comes from
                                // onPostExecute.
                                successCount++;
                            } else {
                                if (appPreferences != null) {
                                    // hasDownloadBefore may have reset the stored count to 0 after
                                    // an MD5 mismatch or a missing file, so the record is read
                                    // again before building the range.
                                    dbDownloadInfo = appPreferences.getDownloadInfo(originDownloadInfo.getKey(), originDownloadInfo);
                                }
                                startPosition = dbDownloadInfo.getRetryCount();

                                endPosition = dbDownloadInfo.getGroupId();

                                AppLog.debug(TAG, "final startPosition = " + startPosition + " endPosition = " + endPosition);

                                String rangeHeaderValue = DownloadRegistry.getInstance()
                                        .buildRangeHeader(startPosition, endPosition);
                                AppLog.debug(TAG, "Range头字段=" + rangeHeaderValue);

                                conn.setRequestProperty(HttpHeader.RANGE.toString(), rangeHeaderValue);
                                final int responseCode = conn.getResponseCode();

                                // Any other status writes nothing and leaves the entry out of both
                                // successCount and failedFiles.
                                if (responseCode == HttpURLConnection.HTTP_OK
                                        || responseCode == HttpURLConnection.HTTP_PARTIAL ) {

                                    // 200 means the server ignored the range and sent the whole
                                    // body, so writing restarts at offset 0 over any partial data.
                                    // For example, a stored count of 40960 with a 200 reply still
                                    // writes from byte 0.
                                    if (responseCode == HttpURLConnection.HTTP_OK) {
                                        startPosition = 0;
                                    }
                                    // "rwd" writes file content to storage synchronously on each
                                    // write, so the byte count saved after each chunk never runs
                                    // ahead of what is on disk.
                                    randomAccessFile = new RandomAccessFile(createFile(localFilePath), "rwd");
                                    randomAccessFile.seek(startPosition);
                                    is = conn.getInputStream();
                                    bis = new BufferedInputStream(is);

                                    int totalLength = startPosition;
                                    final byte[] buf = new byte[BYTES_BUFFER_SIZE];
                                    int bytesIn = -1;
                                    App.getInstance().prefs.putBoolean("app_download_flag", false);
                                    // Cancellation is checked before each read, so a cancel stops
                                    // the copy within one 32 KB chunk. A cancel that interrupts
                                    // the blocked read makes it throw, and the exception is then
                                    // handled like a network error.
                                    while ((!isCancelled()) && ((bytesIn = bis.read(buf)) != -1)) {
                                        AppLog.debug(TAG, "download received totalLength = " + totalLength);
                                        AppLog.debug(TAG, "before write randomAccessFile.length() = " + randomAccessFile.length() + " sofarsize = " + totalLength);

                                        randomAccessFile.write(buf, 0, bytesIn);
                                        totalLength += bytesIn;

                                        AppLog.debug(TAG, "after write randomAccessFile.length() = " + randomAccessFile.length() + " sofarsize = " + totalLength);

                                        // Progress is saved after every chunk, so a retry or
                                        // restart resumes from the last byte written. For example,
                                        // after three full chunks from 0 the stored count is
                                        // 98304.
                                        dbDownloadInfo.setRetryCount(totalLength);
                                        if (appPreferences != null) {
                                            dbDownloadInfo = appPreferences.saveDownloadInfo(dbDownloadInfo);
                                        }
                                        AppLog.debug(TAG, "save downloadInfo , sofarSize = " + dbDownloadInfo.getRetryCount());

                                        sofarSize = totalLength;

                                        final long now = System.currentTimeMillis();
                                        // Notifications are limited to at most one every 1.5 s.
                                        // Chunks arriving 400 ms and 900 ms after the last update
                                        // are skipped; one at 1600 ms posts and moves updateTime
                                        // forward.
                                        final boolean notifyUpdate = now - updateTime > 1500L;
                                        AppLog.debug(TAG, "now - startTime =" + (now - updateTime) + " notifyUpdate = " + notifyUpdate);
                                        if (!isCancelled() && notifyUpdate) {

                                            // successCount + 1 is the position of the current file
                                            // in the batch, so with one file done out of 3 this
                                            // shows file 2 of 3.
                                            final RemoteViews progressView = AbstractDownloadService.this.getProgressView(successCount + 1, numTotalFiles, totalLength, contentLength);

                                            String sizeText = String.format("%s / %s", getStringByteSize(totalLength), getStringByteSize(contentLength));
                                            if (progressView == null) {
                                                String progress = String.format("下载进度 (%d / %d)", successCount + 1, numTotalFiles);
                                                if (!isCancelled()) {
                                                    publishProgress("正在下载...", progress, sizeText, Formatter.percentage((double) totalLength, (double) contentLength));
                                                }
                                            } else {
                                                if (!isCancelled()) {
                                                    AbstractDownloadService.this.showNotification(progressView, "正在下载...");
                                                }
                                            }
                                            AppLog.debug(TAG, "downloading = " + sizeText);

                                            updateTime = now;
                                        }
                                    }

                                    // A cancel during the copy leaves the stored count at the last
                                    // chunk written, so the next attempt resumes there rather than
                                    // starting over.
                                    if (isCancelled()) {
                                        return null;
                                    }

                                    // The file is closed before hashing so that every write has
                                    // gone through; finally closes it again through closeQuietly.
                                    StreamCloser.closeQuietly(randomAccessFile);
                                    File downloadedFile = new File(localFilePath);
                                    String downloadedMd5 = Md5Utils.md5File(downloadedFile);
                                    // On a mismatch the stored count goes back to 0 and the file
                                    // is deleted, so the next attempt downloads from the start
                                    // instead of resuming onto bad data.
                                    if (!AppUpdater.isMd5Match(downloadedMd5, md5)) {
                                        AppLog.debug(TAG, "download md5 not equals setSofarSize = 0");
                                        resetDownloadInfo(dbDownloadInfo, localFilePath, 0, dbDownloadInfo.getGroupId(), dbDownloadInfo.getIdentifyingCode());
                                        downloadedFile.delete();
                                        isNormalDownloadComplete.set(false);
                                        failedFiles.put(remoteFilepath, localFilePath);
                                    } else {
                                        App.getInstance().prefs.putBoolean("app_download_flag", true);

                                        successCount++;
                                        AppLog.debug(TAG, "set download complete = true");
                                        isNormalDownloadComplete.set(true);
                                    }
                                }
                            }
                        }
                    } else {
                        failedFiles.put(remoteFilepath, localFilePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.debug(TAG, "download stop by exception: " + e.toString());
                    // An exception does not stop the loop; the remaining entries are still tried
                    // while a single reload is queued for 3 s later, and that reload runs the
                    // whole batch again.
                    if (retryCount.get() > 0) {
                        AppLog.debug(TAG, "download exception，retryCount.get() = " + retryCount.get() + " auto download again");
                        // getAndSet lets only the first failing entry of this task queue the
                        // reload, so several failures in one pass spend only one unit of the
                        // budget.
                        if (!isDownloadErrorAndRetrying.getAndSet(true)) {
                            mHandler.sendEmptyMessageDelayed(WHAT_ERROR_REDOWNLOAD, 3000);
                        }
                    } else {
                        // With the budget at 0 the error becomes final: the entry is recorded as
                        // failed and the flag is cleared so onPostExecute reports the batch.
                        isDownloadErrorAndRetrying.set(false);
                        AbstractDownloadService.this.showNotification("下载失败", "下载进度", "失败: " + new File(remoteFilepath).getName());
                        isNormalDownloadComplete.set(false);
                        failedFiles.put(remoteFilepath, localFilePath);
                    }
                } finally {
                    AppLog.debug(TAG, "donwload finally close streams");
                    StreamCloser.closeQuietly(randomAccessFile);
                    StreamCloser.closeQuietly(bis);
                    StreamCloser.closeQuietly(is);
                    StreamCloser.closeQuietly(conn);
                }
                AppLog.debug(TAG, "remoteFilepath = " + remoteFilepath);
                AppLog.debug(TAG, "LocalFilePath = " + localFilePath);

            }
            // Reached only when the loop finishes; returns for cancellation leave the flag to
            // onCancelled.
            isDownloading.set(false);
            return null;
        }

        /**
         * Returns true only when the local file exists, the stored count equals a positive stored
         * end, and the file's MD5 matches the stored one. Otherwise it rewrites the stored record:
         * to 0 when the file is missing or corrupt, or to the unchanged count when the file is
         * partial. An exception or an empty path returns false without changes.
         */
        protected boolean hasDownloadBefore(DownloadInfo dbDownloadInfo) {
            AppLog.debug(TAG, "hasDownloadBefore, dbDownloadInfo.sofarSize = " + dbDownloadInfo.getRetryCount());
            AppLog.debug(TAG, "hasDownloadBefore, after sofarSize localFilePath = " + dbDownloadInfo.getMimeType());
            boolean result = false;
            String localFilePath = dbDownloadInfo.getMimeType();
            int savedStartPosition = dbDownloadInfo.getRetryCount();
            int savedEndPosition = dbDownloadInfo.getGroupId();
            int endPosition = dbDownloadInfo.getGroupId();
            String savedMd5 = dbDownloadInfo.getIdentifyingCode();
            if (!TextUtils.isEmpty(localFilePath) && !TextUtils.isEmpty(localFilePath.trim())) {
                try {
                    File localFile = new File(localFilePath);
                    if (localFile != null && localFile.exists()) {
                        String downloadedMd5 = Md5Utils.md5File(localFile);
                        // For example, with a stored count of 5000 and an end of 5000 the MD5 is
                        // checked; with a count of 3000 the file is treated as partial and resumes
                        // at 3000.
                        if (endPosition > 0 && endPosition == savedEndPosition && savedStartPosition == endPosition) {
                            boolean md5IsEquals = AppUpdater.isMd5Match(downloadedMd5, savedMd5);

                            if (md5IsEquals) {
                                result = true;
                            } else {
                                AppLog.debug(TAG, "hasDownloadBefore md5 not equals setSofarSize = 0");
                                resetDownloadInfo(dbDownloadInfo, localFilePath, 0, savedEndPosition, savedMd5);
                                // The corrupt file is removed so that the restart from offset 0
                                // does not write over its old contents.
                                deleteFile(localFilePath);
                                result = false;
                            }

                        } else {
                            AppLog.debug(TAG, "hasDownloadBefore setSofarSize = savedStartPosition = " + savedStartPosition);
                            resetDownloadInfo(dbDownloadInfo, localFilePath, savedStartPosition, savedEndPosition, savedMd5);
                            result = false;
                        }
                    } else {
                        AppLog.debug(TAG, "hasDownloadBefore file not exist setSofarSize = 0");
                        resetDownloadInfo(dbDownloadInfo, localFilePath, 0, savedEndPosition, savedMd5);
                        result = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        /**
         * Writes all four fields back and saves the record. Callers pass the record's own end and
         * MD5, so only the stored count and the path change.
         */
        private void resetDownloadInfo(DownloadInfo downloadInfo, String localFilePath, int resetSofarSizeValue, int endPosValue, String savedMd5) {
            if (downloadInfo != null) {
                AppLog.debug(TAG, "resetDownloadInfo sofarSize = " + resetSofarSizeValue);
                downloadInfo.setMimeType(localFilePath);
                downloadInfo.setRetryCount(resetSofarSizeValue);
                downloadInfo.setGroupId(endPosValue);
                downloadInfo.setIdentifyingCode(savedMd5);
                if (appPreferences != null) {
                    appPreferences.saveDownloadInfo(downloadInfo);
                }
            }
        }

        @Override
        protected void onProgressUpdate(String... updateText) {
            AppLog.debug(TAG, "AsyncDownloadTask onProgressUpdate()");
            AbstractDownloadService.this.showNotification(updateText[0], updateText[1], updateText[2]);
            try {
                String progress = updateText[3];
                if (!TextUtils.isEmpty(progress)) {
                    AppUpdater.updateDownloadProgress(Integer.valueOf(updateText[3]));
                }
            } catch (Exception e) {
                AppLog.debug(TAG, "onProgressUpdate error.");
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            AppLog.debug(TAG, "AsyncDownloadTask onCancelled()");
            AbstractDownloadService.this.showNotification("取消下载", "下载进度", "已取消");
            isDownloading.set(false);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            AppLog.debug(TAG, "AsyncDownloadTask onPostExecute()");

            // While a reload is queued, this attempt's partial counts are not reported; the reload
            // runs the whole batch again and reports for itself.
            if (isDownloadErrorAndRetrying.get()) {
                isDownloading.set(false);
            } else {
                onPostExecuteLogic();
                isDownloading.set(false);
            }
        }

        private void onPostExecuteLogic() {
            AppLog.debug(TAG, "onPostExecute isNormalDownloadComplete=" + isNormalDownloadComplete.get());


            // When the completion flag is false, the failure count shown is numTotalFiles -
            // successCount, or 1 when that is not positive: 2 of 5 succeeded shows 3, while 5 of 5
            // succeeded with a false flag shows 1.
            String text = isNormalDownloadComplete.get() ? "\u5df2\u5b8c\u6210" : String.format("完成下载 (%d 下载失败)", numTotalFiles - successCount > 0 ? numTotalFiles
                    - successCount : 1);
            AbstractDownloadService.this.showNotification("\u4e0b\u8f7d\u5b8c\u6210", "\u4e0b\u8f7d\u8fdb\u5ea6", text);

            AppLog.debug(TAG, "onPostExecute , successCount = " + successCount + " failedFiles = " + failedFiles.size() + " numTotalFiles = " + numTotalFiles);
            onFinishDownload(successCount, failedFiles, isNormalDownloadComplete.get());
        }
    }


    /**
     * The thresholds are strict, so exactly 1024 bytes gives "1024 B". 1536 gives "1.5 KB", and
     * 3145728 gives "3.0 MB".
     */
    protected String getStringByteSize(int bytes) {
        String result;
        if (bytes > (1024 * 1024)) {
            result = String.format("%.1f MB", (bytes / (float) (1024 * 1024)));
        } else if (bytes > 1024) {
            result = String.format("%.1f KB", (bytes / (float) 1024));
        } else {
            result = String.format("%d B", bytes);
        }
        return result;
    }

    /**
     * Gives bound clients of this package direct access to the service instance.
     */
    public class FileDownloadBinder extends Binder {
        AbstractDownloadService getService() {
            return AbstractDownloadService.this;
        }
    }

    /**
     * Created without a Looper, so it uses the looper of the thread that constructs the service,
     * and each delayed retry calls reLoadFile on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case WHAT_ERROR_REDOWNLOAD:
                    reLoadFile();
                    break;
                default:
                    break;
            }
        }
    };
}
