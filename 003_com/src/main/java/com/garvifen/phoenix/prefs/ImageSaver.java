/*
 * Writes a Bitmap to a file in an app folder on external storage, on a new thread. The result is
 * reported through Callback2. save() checks the bitmap and starts a SaveImageTask, which calls
 * saveToFile. saveToFile picks PNG or JPEG from the file name and reports either the absolute path
 * or an error.
 */
package com.garvifen.phoenix.prefs;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    /**
     * Both methods are called on the worker thread, except the null-bitmap error, which fires on
     * the caller's thread.
     */
    public static interface Callback2 {
        void onSuccess(String filePath);

        void onError();
    }

    public static void save(Bitmap bitmap, String fileName, Callback2 callback) {
        save(bitmap, fileName, 100, callback);
    }

    /**
     * A null bitmap calls onError at once and starts no thread.
     */
    public static void save(Bitmap bitmap, String fileName, int quality, Callback2 callback) {
        if (bitmap == null) {
            callback.onError();
        } else {
            new Thread(SaveImageTask.create(fileName, bitmap, quality, callback)).start();
        }
    }

    /**
     * Computed once, when the class loads.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public static final String appDir = rootDir + "garvifen/";

    static void saveToFile(String fileName, Bitmap bitmap, int quality, Callback2 callback) {
        File dir = new File(appDir);
        // mkdir creates only the last folder. If that fails, FileOutputStream throws an
        // IOException and the callback gets onError.
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, fileName);
        try {
            // Only the segment after the last dot decides the format. "a.jpg" and "a.b.jpg" give
            // JPEG; no dot gives PNG.
            String[] str = fileName.split("[.]+");
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            // "photo.jpeg" gives PNG, because only an exact match with "jpg" switches to JPEG.
            if (str.length >= 2) {
                if (str[str.length - 1].equalsIgnoreCase("jpg")) {
                    format = Bitmap.CompressFormat.JPEG;
                } else {
                    format = Bitmap.CompressFormat.PNG;
                }
            }
            boolean ok;
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                // compress returns false when encoding fails; the stream is still closed before
                // onError runs.
                ok = bitmap.compress(format,
                        quality, bos);
                bos.flush();
            }
            if (!ok) {
                callback.onError();
                return;
            }
        } catch (IOException ex) {
            callback.onError();
            ex.printStackTrace();
            return;
        }

        // Reached only when the write succeeded.
        callback.onSuccess(file.getAbsolutePath());
    }
}
