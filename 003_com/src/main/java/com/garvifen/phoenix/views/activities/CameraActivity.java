/*
 * Full-screen photo capture screen that runs a camera preview on a SurfaceView, takes one JPEG,
 * crops it to the overlay frame and broadcasts the saved file's path. The surface callbacks own
 * the camera: creation opens it and applies parameters, each change schedules a delayed autofocus
 * that reapplies parameters on success, and destruction releases it. Picture and preview sizes are
 * chosen once from the supported lists, preferring sizes that match the screen's shape, and then
 * cached in fields. After a shot, PictureHandler crops using the overlay's intrinsic size, saves
 * the file, broadcasts the result within the app's package and finishes.
 */
package com.garvifen.phoenix.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.common.util.NumberFormatUtils;
import com.garvifen.mobile.util.common.DeviceInfo;
import com.garvifen.common.util.ToastUtils;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.helper.BitmapCropper;
import com.garvifen.phoenix.prefs.ImageSaver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 自定义相机页面
 */
public class CameraActivity extends BaseActivity {

    /**
     * Read from the "type" extra; 1 selects the front-side file name in PictureHandler, any other
     * value the back-side name.
     */
    int cameraType;
    String prompt;
    /**
     * Read from the "source" extra; 0 makes PictureHandler use fixed file names, any other value a
     * random UUID name.
     */
    int source;
    SurfaceView previewView;
    Button takePhotoButton;
    ImageView strokeImage;
    Button cancelButton;
    TextView promptView;
    private Camera camera = null;
    private Camera.Parameters parameters = null;
    /**
     * Cached after the first choice so later applyParameters calls, e.g. after each successful
     * autofocus, reuse it.
     */
    private Camera.Size pictureSize = null;
    private Camera.Size previewSize = null;
    /**
     * Intrinsic size of the overlay image's background, passed to BitmapCropper as the crop frame.
     */
    private int strokeWidth;
    private int strokeHeight;

    private void ensurePictureSize(Camera.Parameters p) {
        if (pictureSize == null) {
            pictureSize = choosePictureSize();
        }
    }

    /**
     * Orders by area, largest first: it returns -1 when lhs covers more pixels. For 1920x1080
     * against 1280x720 it returns -1.
     */
    static int compareSizes(Camera.Size lhs, Camera.Size rhs) {
        int lhsArea = lhs.height * lhs.width;
        int rhsArea = rhs.height * rhs.width;
        if (rhsArea < lhsArea) {
            return -1;
        }
        else if (rhsArea > lhsArea) {
            return 1;
        }
        else {
            return 0;
        }

    }

    private void ensurePreviewSize(Camera.Parameters p) {
        if (previewSize == null) {
            previewSize = choosePreviewSize();
        }
    }

    private void applyParameters() {
        parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        // Integer division: a maximum of 12 gives +6, a maximum of 3 gives +1, and 0 gives no
        // compensation.
        parameters.setExposureCompensation(parameters.getMaxExposureCompensation() / 2);
        ensurePictureSize(parameters);
        ensurePreviewSize(parameters);
        if (pictureSize != null) {
            // 1080p
            if (pictureSize.width * pictureSize.height > 1920 * 1080) {
                // the largest supported size of the same ratio within 1080p
                Camera.Size capped = null;
                for (Camera.Size s : parameters.getSupportedPictureSizes()) {
                    // The ratio check cross-multiplies to avoid floating point: for 4000x3000,
                    // 1600x1200 passes because 1600*3000 and 1200*4000 are both 4,800,000, and its
                    // 1,920,000 pixels fit under the cap. Among matches, compareSizes keeps the
                    // one with the largest area.
                    if (s.width * s.height <= 1920 * 1080 && s.width * pictureSize.height == s.height * pictureSize.width
                            && (capped == null || compareSizes(s, capped) < 0)) {
                        capped = s;
                    }
                }
                // With no smaller size of the same ratio, the oversized picture size is kept.
                if (capped != null) {
                    pictureSize = capped;
                }
            }
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // If the device rejects the parameters, the error is printed and the preview starts with
        // the camera's previous settings.
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.startPreview();
        // Clears any autofocus in progress after the restart; the next autofocus comes from
        // scheduleAutoFocus.
        camera.cancelAutoFocus();
    }

    private Camera.Size choosePictureSize() {
        int screenWidth = DeviceInfo.getDisplayMetrics(this).widthPixels;
        int screenHeight = DeviceInfo.getDisplayMetrics(this).heightPixels;
        Camera.Parameters cameraParams = camera.getParameters();
        List<Camera.Size> supportedSizes = cameraParams.getSupportedPictureSizes();

        StringBuilder b = new StringBuilder();
        for (Camera.Size s : supportedSizes) {
            b.append(s.width).append('x').append(s.height).append(" ");
        }
        // Fallback result: the camera's current picture size, returned when the supported list is
        // empty.
        Camera.Size pictureSize = cameraParams.getPictureSize();

        List<Camera.Size> overSizes = new ArrayList<>(supportedSizes);
        // Sorted largest first, so the first match below is the largest size that fits.
        Collections.sort(overSizes, (lhs, rhs) -> compareSizes(lhs, rhs));
        int width;
        int height;
        // Long side over short side, so the ratio does not depend on orientation; a 1080x1920
        // screen gives about 1.78.
        float screenRatio = (float) Math.max(screenWidth, screenHeight) / (float) Math.min(screenWidth, screenHeight);
        float previewRatio;
        boolean isLandscape;
        for (Camera.Size s : overSizes) {
            width = s.width;
            height = s.height;
            isLandscape = width > height;
            // 统一按竖屏比较：短边对应屏宽，长边对应屏高
            int shortSide = isLandscape ? height : width;
            int longSide = isLandscape ? width : height;
            previewRatio = (float) longSide / shortSide;
            // Exact size match; it assumes a portrait screen (height is the long side), so
            // landscape screens can only match by ratio below.
            if (screenHeight == longSide && screenWidth == shortSide) {
                Log.d("ra", "11111  height=" + s.height + "  width=" + s.width);
                return s;
            }
            // Exact float equality: 4000x2250 matches a 1080x1920 screen only if both divisions
            // produce the same float.
            if (screenRatio == previewRatio) {
                Log.d("ra", "22222  height=" + s.height + "  width=" + s.width);
                return s;
            }
        }
        // With no match, the largest supported size is chosen.
        if (!overSizes.isEmpty()) {
            Log.d("ra", "3333  height=" + overSizes.get(0).height + "  width=" + overSizes.get(0).width);
            pictureSize = overSizes.get(0);
        }
        return pictureSize;
    }

    private Camera.Size choosePreviewSize() {
        int widthPixels = DeviceInfo.getDisplayMetrics(this).widthPixels;
        int heightPixels = DeviceInfo.getDisplayMetrics(this).heightPixels;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        List<Camera.Size> list = parameters.getSupportedPreviewSizes();
        // A null list returns the camera's current preview size unchanged.
        if (list != null) {
            /**
             * 分辨率由大到小排序
             */
            final List<Camera.Size> originalSupportedPreviewSizes = new ArrayList<>(list);
            Collections.sort(originalSupportedPreviewSizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size lhs, Camera.Size rhs) {
                    int lhsSquare = lhs.height * lhs.width;
                    int rhsSquare = rhs.height * rhs.width;
                    if (rhsSquare < lhsSquare) {
                        return -1;
                    } else if (rhsSquare > lhsSquare) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            int width;
            int height;
            // The screen's long/short side ratio is compared with each size's long/short side ratio
            // after both pass through NumberFormatUtils.formatOneDecimal.
            int screenLongSide = Math.max(heightPixels, widthPixels);
            int screenShortSide = Math.min(heightPixels, widthPixels);
            float sr = (float) screenLongSide / (float) screenShortSide;
            for (Iterator<Camera.Size> it = originalSupportedPreviewSizes.iterator(); it.hasNext(); ) {
                Camera.Size s = it.next();
                width = s.width;
                height = s.height;
                // Sizes under 480*800 = 384,000 pixels are dropped, so the fallback below never
                // picks one.
                if (width * height < 480 * 800) {
                    it.remove();
                    continue;
                }
                int longSide = Math.max(height, width);
                int shortSide = Math.min(height, width);
                if ((screenLongSide == longSide && screenShortSide == shortSide)
                        || NumberFormatUtils.formatOneDecimal(sr).equals(NumberFormatUtils.formatOneDecimal((float) longSide / (float) shortSide))) {

                    return s;
                }
            }
            // Without a match, the largest remaining size of at least 384,000 pixels is used; if
            // every size was dropped, the current preview size is returned.
            if (!originalSupportedPreviewSizes.isEmpty()) {
                size = originalSupportedPreviewSizes.get(0);
            }
        }

        return size;
    }

    /**
     * Autofocus runs on a short-lived thread after a 100 ms pause; a successful focus reapplies
     * the parameters, which restarts the preview.
     */
    private void scheduleAutoFocus() {
        final Thread t = new Thread() {
            @Override
            public void run() {

                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    // The camera may be released by surfaceDestroyed during the pause, so it is
                    // checked after sleeping.
                    if (camera != null) {
                        camera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                if (success) {
                                    applyParameters();
                                }
                            }
                        });
                    }
                } catch (Throwable e) {
                    // the camera was released meanwhile or its preview never started
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        SurfaceHolder holder = previewView.getHolder();
        // Push-buffer type is the mode the old camera API needs for its preview surface on early
        // Android versions.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setKeepScreenOn(true);
        previewView.setFocusable(true);
        previewView.getHolder().addCallback(new SurfaceCallback());
        // The overlay's size is read from its background drawable's intrinsic width and height,
        // not from its laid-out size.
        strokeImage.destroyDrawingCache();
        promptView.setText(prompt);
        Drawable drawable = strokeImage.getBackground();
        strokeWidth = drawable.getIntrinsicWidth();
        strokeHeight = drawable.getIntrinsicHeight();
    }

    @Override
    protected boolean hasAppBar() {
        return false;
    }

    void onTakePhotoClick() {
        try {
            // Disabled so a second tap cannot start another capture while one is pending; it is
            // only re-enabled on failure, since success finishes the activity.
            takePhotoButton.setEnabled(false);
            camera.takePicture(null, null, new PictureHandler());
        } catch (Throwable ex) {
            ex.printStackTrace();
            takePhotoButton.setEnabled(true);
            ToastUtils.show(R.string.stock_camera_take_fail);
            try {
                // takePicture stops the preview, so it is restarted to let the user try again; any
                // error doing so is ignored.
                camera.startPreview();
            } catch (Throwable ignored) {
            }
        }
    }

    void onCancelClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this comes
        // before super.onCreate and the subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Each surface change, including the first one after creation, schedules another
            // autofocus.
            scheduleAutoFocus();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opens the default camera only if none is held; if opening or configuring fails,
            // camera may stay null or be left half set up.
            if (camera == null) {
                try {
                    camera = Camera.open();
                    camera.setPreviewDisplay(holder);
                    applyParameters();
                    camera.startPreview();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    // Nulled so the next surfaceCreated, e.g. after returning to the screen, opens
                    // the camera again.
                    camera = null;
                }
            } catch (Exception e) {
            }
        }
    }

    private final class PictureHandler implements Camera.PictureCallback {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            showProgress();
            Bitmap bitmap = new BitmapCropper().cropBitmap(CameraActivity.this, data, strokeWidth,
                        strokeHeight);
            // source 0 writes idFront.jpg for type 1 or idBack.jpg otherwise, overwriting earlier
            // shots of the same name; other sources get a fresh UUID name each time.
            ImageSaver.save(bitmap, source == 0 ? cameraType == 1 ? "idFront.jpg" : "idBack.jpg" : UUID.randomUUID().toString().concat(".jpg"), 90, new ImageSaver.Callback2() {
                @Override
                public void onError() {
                    hideProgress();
                    ToastUtils.show(R.string.stock_camera_take_fail);
                    finish();
                }

                @Override
                public void onSuccess(String path) {
                    hideProgress();
                    Intent intent = new Intent();
                    intent.setAction("camera_aciton");
                    // setPackage limits the broadcast to receivers in this app; it carries the
                    // camera type and the saved file's path.
                    intent.setPackage(getPackageName());
                    intent.putExtra("type", cameraType);
                    intent.putExtra("imagePath", path);
                    sendBroadcast(intent);
                    finish();
                }
            });
        }
    }

}
