package com.garvifen.mobile.util;

/**
 * What a screen taking a photo (with {@link PhotoCapture}) is told.
 */
public final class PhotoHelper {
    public static final int REQUEST_TAKE_PHOTO = 3001;
    public static final int REQUEST_PICK_PHOTO = 3002;
    public static final int REQUEST_CROP_PHOTO = 3003;

    public interface PhotoCallback {
        /** @param filePath the cropped photo. */
        void onSuccess(String filePath);

        void onFail(String reason);
    }

    private PhotoHelper() {
    }
}
