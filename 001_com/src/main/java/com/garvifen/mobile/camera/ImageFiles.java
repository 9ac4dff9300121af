/*
 * Saves bitmaps into an app folder on external storage on a background thread and reports the
 * absolute path, or a failure, through ImageCallback. saveBitmapWithQuality rejects a null bitmap
 * and otherwise starts a thread running a SaveImageTask, which calls writeBitmap. Files in that
 * folder can also be looked up, and their paths built.
 */
package com.garvifen.mobile.camera;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageFiles {

    /**
     * Worked out once, when the class loads, from the external storage directory.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/";
    public static final String APP_DIR = ROOT_DIR + "garvifen/";

    public interface ImageCallback {

        void onSuccess(String filePath);

        void onFailure();
    }

    public static void saveBitmap(Bitmap bitmap, String imageName, ImageCallback imageCallback) {
        saveBitmapWithQuality(bitmap, imageName, 100, imageCallback);
    }

    /**
     * A null bitmap calls onFailure at once on the caller's thread; otherwise both callbacks run
     * on the new thread.
     */
    public static void saveBitmapWithQuality(Bitmap bitmap, String imageName, int quality, ImageCallback imageCallback) {

        if (bitmap == null) {
            imageCallback.onFailure();
        } else {
            new Thread(SaveImageTask.create(imageName, bitmap, quality, imageCallback)).start();
        }
    }

    static void writeBitmap(String imageName, Bitmap bitmap, int quality, ImageCallback imageCallback) {
        File imagePath = new File(APP_DIR);
        if (!imagePath.exists()) {
            // mkdir creates only the last directory and its result is not checked. If the folder
            // is missing, the FileOutputStream below throws an IOException, which reports a
            // failure.
            imagePath.mkdir();
        }
        File imageFile = new File(imagePath, imageName);
        // The format comes from the text after the last dot: "idFront.jpg" and "a.JPG" give JPEG,
        // while "a.jpeg" or a name with no dot gives PNG.
        String[] fileType = imageName.split("[.]+");
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        if (fileType.length >= 2) {
            if (fileType[fileType.length - 1].equalsIgnoreCase("jpg")) {
                compressFormat = Bitmap.CompressFormat.JPEG;
            }
        }
        // The stream is closed by try-with-resources before onSuccess runs, so the file is
        // complete when its path is reported.
        try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(imageFile))) {
            bitmap.compress(compressFormat, quality, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            imageCallback.onFailure();
            e.printStackTrace();
            return;
        }
        imageCallback.onSuccess(imageFile.getAbsolutePath());
    }

    /**
     * Returns null when no file of that name exists in the folder.
     */
    public static File getFile(String imageName) {
        File imageFile = new File(APP_DIR, imageName);
        if (!imageFile.exists()) {
            return null;
        }
        return imageFile;
    }

    /**
     * Builds the path without checking that the file exists.
     */
    public static String getPath(String imageName) {
        return APP_DIR + imageName;
    }
}
