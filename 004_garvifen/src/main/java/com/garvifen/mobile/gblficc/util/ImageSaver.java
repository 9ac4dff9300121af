/*
 * Writes bitmaps to an app folder on external storage and encodes files as Base64. saveBitmap
 * compresses on a new background thread, choosing JPEG or PNG from the file extension. It reports
 * the absolute path or an error through SaveCallback.
 */
package com.garvifen.mobile.gblficc.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageSaver {
    /**
     * Evaluated once when the class loads, so the storage root is fixed from then on.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public static final String appDir = externalStorageDir + "garvifen/";

    public static void saveBitmap(Bitmap bitmap, String fileName, SaveCallback callback) {
        // Quality 100 is the maximum; PNG ignores quality anyway.
        saveBitmap(bitmap, fileName, 100, callback);
    }

    public static void saveBitmap(final Bitmap bitmap, final String fileName, final int quality, final SaveCallback callback) {
        // check bitmap
        if (null != bitmap) {
            // Callbacks from this thread arrive off the main thread, so UI work in them needs
            // posting back.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // app root path
                    File appRoot = new File(appDir);
                    if (!appRoot.exists()) {
                        // mkdir creates only this last folder and relies on the storage root
                        // already existing.
                        appRoot.mkdir();
                    }

                    // create file
                    File file = new File(appRoot, fileName);

                    // get file type
                    String fileTypes[] = fileName.split("[.]+");
                    // PNG unless the last dot-separated part is "jpg" in any case. For example
                    // "a.JPG" becomes JPEG, while "a.jpeg" or "a" stays PNG.
                    CompressFormat format = CompressFormat.PNG;
                    if (fileTypes.length >= 2) {
                        String fileType = fileTypes[fileTypes.length - 1];
                        if (fileType.equalsIgnoreCase("jpg")) {
                            format = CompressFormat.JPEG;
                        }
                    }

                    // save fileBitmap
                    boolean saved;
                    // The stream is closed by try-with-resources even when compress or flush
                    // throws.
                    try (BufferedOutputStream fileBos = new BufferedOutputStream(new FileOutputStream(file))) {
                        saved = bitmap.compress(format, quality, fileBos);
                        fileBos.flush();
                    } catch (IOException e) {
                        callback.onError();
                        e.printStackTrace();
                        return;
                    }
                    // compress returns false on failure, and that is reported just like an
                    // IOException.
                    if (!saved) {
                        callback.onError();
                        return;
                    }

                    // save done call back
                    callback.onSaved(file.getAbsolutePath());
                }
            }).start();
        } else {
            // A null bitmap is reported at once on the caller's thread, and no file is created.
            callback.onError();
        }
    }

    /**
     * 文件转base64字符串
     * @param file 文件
     * @return base64编码
     */
    public static String fileToBase64(File file) {
        // The file length sets the array size. If opening fails, the initial empty array is
        // encoded. Base64.DEFAULT inserts line breaks into longer output.
        String base64 = null;
        byte[] bytes = {};
        try (InputStream in = new FileInputStream(file)) {
            bytes = new byte[(int) file.length()];
            in.read(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        return base64;
    }

    public interface SaveCallback {
        void onSaved(String path);

        void onError();
    }
}
