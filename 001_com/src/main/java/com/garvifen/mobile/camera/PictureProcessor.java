/*
 * Turns captured JPEG bytes into bitmaps. decodeAndCrop decodes the bytes and scales them to the
 * screen size. It then cuts out a centered region the size of the frame, shifted down by the
 * status bar height, and scales it to 800x480. Each intermediate bitmap is recycled once a
 * separate copy exists. saveToFile writes the raw bytes to a file named by timestamp, and
 * cropCenter crops a bitmap using offsets based on the screen size.
 */
package com.garvifen.mobile.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.garvifen.framework.lib.utils.ScreenUtils;
import com.garvifen.mobile.util.common.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureProcessor {

    /**
     * Names the file from the time down to the second, so two saves in the same second overwrite
     * each other. Any exception while writing calls onFailure, and onSuccess runs only after the
     * stream has closed.
     */
    public void saveToFile(byte[] data, SaveCallback callback) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = sdf.format(date) + ".jpg";
        File path = new File(Environment.getExternalStorageDirectory() + "/finger/");
        if (!path.exists()) {
            path.mkdir();
        }
        File file = new File(path, filename);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
            return;
        }
        callback.onSuccess(file.getAbsolutePath());
    }

    public Bitmap decodeAndCrop(Context context, byte[] data, int cropWidth, int cropHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap sharedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        // The bytes could not be decoded; callers treat null as a failure.
        if (sharedBitmap == null) {
            return null;
        }
        int bitmapHeight = DeviceInfo.getDisplayMetrics(context).heightPixels;
        int bitmapWidth = DeviceInfo.getDisplayMetrics(context).widthPixels;
        // Scaling to the screen's pixel size ignores the aspect ratio, so crop coordinates are in
        // screen pixels, the same units as the frame drawable's size.
        Bitmap decodeBitmap = Bitmap.createScaledBitmap(sharedBitmap, bitmapWidth, bitmapHeight, true);

        // createScaledBitmap can return its source when the size already matches, so the source is
        // recycled only when a different bitmap came back.
        if (decodeBitmap.getHeight() != sharedBitmap.getHeight() ||
                decodeBitmap.getWidth() != sharedBitmap.getWidth()) {
            if (!sharedBitmap.isRecycled()) {
                sharedBitmap.recycle();
            }
        }

        // The crop is centered: a 1080x1920 screen with a 900x600 crop gives dX 90 and dY 660. A
        // crop larger than the screen returns null before these values are used.
        int dX = (bitmapWidth - cropWidth) / 2;
        int dY = (bitmapHeight - cropHeight) / 2;
        if (cropWidth > bitmapWidth || cropHeight > bitmapHeight) {
            return null;
        }

        // The region starts one status-bar height lower and is that much shorter, so its bottom
        // stays in place. With a 60-pixel bar it covers y from 720 for 540 rows and ends at 1260,
        // which is 660 + 600.
        Bitmap finalBitmap = Bitmap.createBitmap(decodeBitmap, dX, dY + ScreenUtils.getStatusBarHeight(context), cropWidth, cropHeight - ScreenUtils.getStatusBarHeight(context));

        if (finalBitmap.getHeight() != decodeBitmap.getHeight() ||
                finalBitmap.getWidth() != decodeBitmap.getWidth()) {
            if (!decodeBitmap.isRecycled()) {
                decodeBitmap.recycle();
            }
        }

        // The output is always 800x480, whatever the shape of the crop.
        Bitmap resultBitmap = Bitmap.createScaledBitmap(finalBitmap, 800, 480, true);

        if (resultBitmap.getHeight() != finalBitmap.getHeight() ||
                resultBitmap.getWidth() != finalBitmap.getWidth()) {
            if (!finalBitmap.isRecycled()) {
                finalBitmap.recycle();
            }
        }

        return resultBitmap;

    }

    /**
     * Offsets come from the screen size, not from bmp. Bitmap.createBitmap throws
     * IllegalArgumentException when the region falls outside bmp, and this method neither recycles
     * nor shifts for the status bar.
     */
    public Bitmap cropCenter(Context context, Bitmap bmp, int cropWidth, int cropHeight) {
        int bitmapHeight = DeviceInfo.getDisplayMetrics(context).heightPixels;
        int bitmapWidth = DeviceInfo.getDisplayMetrics(context).widthPixels;
        int dX = (bitmapWidth - cropWidth) / 2;
        int dY = (bitmapHeight - cropHeight) / 2;
        return Bitmap.createBitmap(bmp, dX, dY, cropWidth, cropHeight);
    }

    public interface SaveCallback {

        void onSuccess(String filename);

        void onFailure();
    }
}
