/*
 * Decodes image bytes, stretches the result to the full screen size, cuts out a centred
 * width×height window that starts below the status bar, and scales that window to a fixed 800×480
 * bitmap. Each intermediate bitmap is recycled only when a copy of a different size has replaced
 * it, since a same-size scale may return the same object. Returns null when the bytes do not
 * decode or when the window is not smaller than the screen in both directions.
 */
package com.garvifen.phoenix.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garvifen.common.util.Registrar;
import com.garvifen.mobile.util.common.DeviceInfo;

public class BitmapCropper {

    public Bitmap cropBitmap(Context context, byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (null != bitmap) {
            Bitmap screenBitMap = null;
            int screenHeight = DeviceInfo.getDisplayMetrics(context).heightPixels;
            int screenWidth = DeviceInfo.getDisplayMetrics(context).widthPixels;

            screenBitMap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
            if (screenBitMap.getHeight() != bitmap.getHeight() || screenBitMap.getWidth() != bitmap.getWidth()) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            // The margins centre the window. For example, a 1080×1920 screen with width 800 and
            // height 1200 gives x = 140 and y = 360 plus the status bar height.
            int resultWidth = screenWidth - width;
            resultWidth = resultWidth / 2;
            int resultHeight = screenHeight - height;
            resultHeight = resultHeight / 2;
            // Both margins must be positive; a window at least as large as the screen in either
            // direction falls through to null.
            if (resultWidth > 0 && resultHeight > 0) {
                Bitmap resultBitmap;

                // The height is reduced by the status bar height, so the region still ends at the
                // bottom edge of the centred window (y + height).
                resultBitmap = Bitmap.createBitmap(screenBitMap, resultWidth, Registrar.getStatusBarHeight(context) + resultHeight,
                        width, height - Registrar.getStatusBarHeight(context));

                if (resultBitmap.getHeight() != screenBitMap.getHeight() || resultBitmap.getWidth() != screenBitMap.getWidth()) {
                    if (!screenBitMap.isRecycled()) {
                        screenBitMap.recycle();
                    }
                }
                // The output is always 800×480 whatever width and height were asked for, so the
                // aspect ratio may change.
                Bitmap uploadBitmap = Bitmap.createScaledBitmap(resultBitmap, 800, 480, true);
                if (uploadBitmap.getHeight() != resultBitmap.getHeight() || uploadBitmap.getWidth() != resultBitmap.getWidth()) {
                    if (!resultBitmap.isRecycled()) {
                        resultBitmap.recycle();
                    }
                }
                return uploadBitmap;

            }
        }
        return null;

    }

}
