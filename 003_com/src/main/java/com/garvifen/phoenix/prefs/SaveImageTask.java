/*
 * Runnable that carries one save request's arguments to the thread that ImageSaver.save starts.
 */
package com.garvifen.phoenix.prefs;

import android.graphics.Bitmap;

final class SaveImageTask implements Runnable {
    private final String fileName;
    private final Bitmap bitmap;
    private final ImageSaver.Callback2 callback;
    private final int quality;

    private SaveImageTask(String fileName, Bitmap bitmap, int quality, ImageSaver.Callback2 callback) {
        this.fileName = fileName;
        this.bitmap = bitmap;
        this.quality = quality;
        this.callback = callback;
    }

    /**
     * Returns the task as a plain Runnable; the constructor is private.
     */
    public static Runnable create(String fileName, Bitmap bitmap, int quality, ImageSaver.Callback2 callback) {
        return new SaveImageTask(fileName, bitmap, quality, callback);
    }

    @Override
    public void run() {
        ImageSaver.saveToFile(fileName, bitmap, quality, callback);
    }
}
