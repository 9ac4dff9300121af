/*
 * Carries a file name, bitmap, quality and callback to a background thread and calls
 * ImageFiles.writeBitmap there, so the callbacks run on that thread. Every field is final and set
 * only by the private constructor.
 */
package com.garvifen.mobile.camera;

import android.graphics.Bitmap;

final class SaveImageTask implements Runnable {

    private final String fileName;

    private final Bitmap bitmap;

    private final ImageFiles.ImageCallback callback;

    private final int quality;

    private SaveImageTask(String fileName, Bitmap bitmap, int quality, ImageFiles.ImageCallback callback) {
        this.fileName = fileName;
        this.bitmap = bitmap;
        this.quality = quality;
        this.callback = callback;
    }

    /**
     * The factory ImageFiles uses; it returns the task as a plain Runnable to hand to a Thread.
     */
    public static Runnable create(String fileName, Bitmap bitmap, int quality, ImageFiles.ImageCallback callback) {
        return new SaveImageTask(fileName, bitmap, quality, callback);
    }

    private static Runnable createTask(String fileName, Bitmap bitmap, int quality, ImageFiles.ImageCallback callback) {
        return new SaveImageTask(fileName, bitmap, quality, callback);
    }

    @Override
    public void run() {
        ImageFiles.writeBitmap(fileName, bitmap, quality, callback);
    }
}
