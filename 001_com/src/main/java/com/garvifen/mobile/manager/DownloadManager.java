/*
 * Downloads a URL to a file on a background thread and reports the result on the main thread.
 * HTTPS connections use the app's SSL socket factory, and only over HTTPS can a token header be
 * added. Only a 200 status saves the body as fileName plus suffix under ImageFileUtil's root
 * directory. A .zip download is then unpacked into a folder named fileName and the archive is
 * deleted. The callback gets the saved file path or the unpacked folder path, and gets
 * downloadFailed for other statuses and I/O errors.
 */
package com.garvifen.mobile.manager;

import android.os.Handler;
import android.os.Looper;

import com.garvifen.base.request.GarvifenSSLSocketFactory;
import com.garvifen.crypto.ImageFileUtil;
import com.garvifen.mobile.App;
import com.garvifen.mobile.common.download.StreamCloser;
import com.garvifen.mobile.util.AppLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class DownloadManager {
    public final static String TAG = "GarvifenDownloadManager";

    /**
     * The callback is called without a null check, so it must be non-null. needAuth only has an
     * effect for HTTPS URLs.
     */
    public static void download(final String url, final boolean needAuth, final String fileName, final String suffix,
                                final DownloadCallback callback) {
        // Every call starts its own thread. There is no pooling and no way to cancel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL u = new URL(url);
                    // The protocol check ignores case, so "HTTPS" also counts.
                    final boolean isHttps = "https".equalsIgnoreCase(u.getProtocol());
                    if (isHttps) {
                        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) u.openConnection();
                        SSLSocketFactory sslSocketFactory = GarvifenSSLSocketFactory.getInstance(App.getInstance().getApplicationContext()).getSSLSocketFactory();
                        httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
                        connection = httpsURLConnection;
                    } else {
                        connection = (HttpURLConnection) u.openConnection();
                    }
                    // Connect and read each time out after 15 seconds.
                    connection.setConnectTimeout(15 * 1000);
                    connection.setReadTimeout(15 * 1000);

                    // The header value is token_type, a space, then access_token. For example,
                    // type T and token X give "T X".
                    if (needAuth && isHttps) {
                        connection.setRequestProperty("Authorization", App.getInstance().user().token_type + " " + App.getInstance().user().access_token);
                    }
                    // Reading the status code sends the request. A network error here is caught as
                    // IOException.
                    int code = connection.getResponseCode();
                    AppLog.debug(TAG, "GarvifenDownloadManager.download(),url : " + u + ",fileName: " + fileName + ",statusCode: " + code);
                    // Only status 200 counts as success. Any other status reports failure.
                    if (200 == code) {
                        // Example: fileName "logo" and suffix ".png" save root + "logo.png".
                        // fileName "pack" with ".zip" unpacks into root + "pack", and that folder
                        // path is reported.
                        final String savedName = fileName + suffix;
                        ImageFileUtil.saveFile(savedName, connection.getInputStream());
                        // zip archives are extracted into a folder named after the file, then removed
                        if (".zip".equals(suffix)) {
                            ImageFileUtil.unzip(ImageFileUtil.getRootDir() + savedName, ImageFileUtil.getRootDir() + fileName);
                            ImageFileUtil.deleteFile(ImageFileUtil.getRootDir() + savedName);
                        }

                        // Posting to the main looper lets the callback update the UI directly.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (!".zip".equals(suffix)) {
                                    callback.downloadSuccess(ImageFileUtil.getRootDir() + savedName);
                                } else {
                                    callback.downloadSuccess(ImageFileUtil.getRootDir() + fileName);
                                }
                            }
                        });
                    } else {
                        postFailure(callback);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    postFailure(callback);
                } finally {
                    // Runs on every path, including after an exception, so the connection is
                    // released.
                    StreamCloser.closeQuietly(connection);
                }
            }
        }).start();

    }

    /** Network and file errors, and any status but 200, report failure on the main thread. */
    private static void postFailure(final DownloadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.downloadFailed();
            }
        });
    }

    /**
     * Both callbacks are posted to the main looper.
     */
    public interface DownloadCallback {
        void downloadSuccess(String fileName);

        void downloadFailed();
    }

}
