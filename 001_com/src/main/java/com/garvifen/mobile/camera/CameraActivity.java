/*
 * Runs a full-screen camera screen that takes one photo and crops it to an on-screen frame image.
 * The surface callbacks control the camera: surfaceCreated opens it, binds the preview and applies
 * parameters, surfaceChanged starts an autofocus that re-applies parameters once focus succeeds,
 * and surfaceDestroyed stops and releases it. The shutter button takes a JPEG, which
 * PictureProcessor crops and ImageFiles saves at quality 50. On success it broadcasts the file
 * path and type to this package and finishes. The intent extras type, source and prompt choose the
 * file name and the prompt text.
 */
package com.garvifen.mobile.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.framework.appbar.LoadingDialogs;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.R;
import com.garvifen.mobile.util.common.DeviceInfo;
import com.garvifen.mobile.util.common.FormatUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CameraActivity extends Activity {

    /**
     * Created on first use and shown while a captured picture is being cropped and saved.
     */
    private Dialog loadingDialog;

    /**
     * Preview sizes under 800 * 480 = 384000 pixels are dropped in findPreviewSize.
     */
    private static final int MIN_PREVIEW_PIXELS = 800 * 480;
    /**
     * Exposure compensation becomes the maximum divided by this value and truncated, so a maximum
     * of 12 gives 6 and a maximum of 3 gives 1.
     */
    private static final double EXPOSURE_DIVISOR = 2;

    private static final int MAX_PICTURE_WIDTH = 1920;
    private static final int MAX_PICTURE_HEIGHT = 1080;
    /**
     * The limit is 1920 * 1080 = 2073600 pixels; a larger picture size chosen in applyParameters
     * is replaced by the largest supported size within this limit.
     */
    private static final int MAX_PICTURE_PIXELS = MAX_PICTURE_WIDTH * MAX_PICTURE_HEIGHT;

    int type; // 1表示身份证正面，2表示身份证背面
    /**
     * These hold the frame drawable's intrinsic size in pixels and are passed as the crop size to
     * decodeAndCrop.
     */
    private int strokeWidth;
    private int strokeHeight;
    String prompt;
    /**
     * When source is 0, one fixed file name is used per type; any other value gives a random UUID
     * name for each capture.
     */
    int source;

    private SurfaceView surfaceView;
    private ImageView strokeImage;
    private Button takePhotoButton;
    private TextView promptView;
    private Button cancelButton;

    /**
     * The camera is null until the surface exists and again after surfaceDestroyed releases it.
     */
    private Camera camera = null;
    private Camera.Parameters parameters = null;
    /**
     * Each size is chosen once and cached, so later calls to applyParameters reuse it and do not
     * search again.
     */
    private Camera.Size pictureSize = null;
    private Camera.Size previewSize = null;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_activity_camera);
        initViews();
    }

    protected void initViews() {
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        takePhotoButton = (Button) findViewById(R.id.take_photo);
        strokeImage = (ImageView) findViewById(R.id.image_stroke);
        promptView = (TextView) findViewById(R.id.camera_prompt);
        cancelButton = (Button) findViewById(R.id.cancel);
        // When an extra is missing, type defaults to 1 and source to 0, and prompt may be null.
        type = getIntent().getIntExtra("type", 1);
        source = getIntent().getIntExtra("source", 0);
        prompt = getIntent().getStringExtra("prompt");

        SurfaceHolder mSurfaceHolder = surfaceView.getHolder();
        // Push buffers were needed for camera preview on old Android versions; newer versions set
        // this automatically.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setKeepScreenOn(true);
        surfaceView.setFocusable(true);
        // Opening the camera waits for this callback, because the preview display needs a surface
        // to exist.
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        strokeImage.destroyDrawingCache();
        promptView.setText(prompt);
        Drawable drawable = strokeImage.getBackground();
        // The background drawable must have an intrinsic size; without one these calls return -1.
        strokeWidth = drawable.getIntrinsicWidth();
        strokeHeight = drawable.getIntrinsicHeight();
        takePhotoButton.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View view) {
                // 拍照
                takePicture();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                CameraActivity.this.finish();
            }
        });
    }

    void takePicture() {
        try {
            // Disabled so a second tap cannot start another capture. It is enabled again only when
            // capture fails here, because both outcomes of saving finish the activity.
            takePhotoButton.setEnabled(false);
            // Only the JPEG callback is given, with no shutter or raw callback. A null camera
            // makes this throw, and the catch below handles it.
            camera.takePicture(null, null, new PictureTakenCallback());
        } catch (Throwable t) {
            t.printStackTrace();
            takePhotoButton.setEnabled(true);
            ToastUtils.show(R.string.stock_camera_take_fail);
            try {
                // Preview is restarted because taking a picture stops it; if the restart fails,
                // that failure is ignored.
                camera.startPreview();
            } catch (Throwable re) {
            }
        }
    }

    /**
     * Called from surfaceCreated and after every successful autofocus. It reads the current
     * parameters, sets JPEG format, exposure, cached or searched sizes and a focus mode, applies
     * them and restarts the preview. If setParameters is rejected, the error is only logged and
     * the preview still starts.
     */
    private void applyParameters() {
        parameters = camera.getParameters();
        parameters.setPictureFormat(PixelFormat.JPEG);
        parameters.setExposureCompensation(
                (int) (parameters.getMaxExposureCompensation() / EXPOSURE_DIVISOR));
        ensurePictureSize(parameters);
        ensurePreviewSize(parameters);
        if (pictureSize != null) {
            // For example, 3264x2448 is 7990272 pixels, which is over the limit. compareArea(s,
            // capped) < 0 means s has the larger area, so from supported 1920x1080 and 1280x720
            // the loop keeps 1920x1080. If no size fits, the oversized one is kept.
            if (pictureSize.width * pictureSize.height > MAX_PICTURE_PIXELS) {
                Camera.Size capped = null;
                for (Camera.Size s : parameters.getSupportedPictureSizes()) {
                    if (s.width * s.height <= MAX_PICTURE_PIXELS
                            && (capped == null || compareArea(s, capped) < 0)) {
                        capped = s;
                    }
                }
                if (capped != null) {
                    pictureSize = capped;
                }
            }
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        // Continuous-picture focus needs API 14, so older devices use auto focus.
        if (Build.VERSION.SDK_INT >= 14) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        try {
            camera.setParameters(parameters);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        camera.startPreview();
        camera.cancelAutoFocus();
    }

    private void applyRotation(Camera.Parameters parameters, Camera camera) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            setOrientation(camera, 90);
        } else {
            parameters.setRotation(90);
        }
    }

    /**
     * The search runs only while no size is cached.
     */
    private void ensurePictureSize(Camera.Parameters parameters) {
        if (pictureSize == null) {
            pictureSize = findPictureSize();
        }
    }

    private void ensurePreviewSize(Camera.Parameters parameters) {
        if (previewSize == null) {
            previewSize = findPreviewSize();
        }
    }

    /**
     * Looks up setDisplayOrientation(int) by reflection and calls it. Any failure, such as the
     * method not existing, is swallowed, and the orientation stays unchanged.
     */
    private void setOrientation(Camera camera, int degrees) {
        Method method = null;
        try {
            method = camera.getClass().getMethod("setDisplayOrientation",
                    new Class<?>[] {
                            int.class
                    });
            if (method != null) {
                method.invoke(camera, new Object[] {
                        degrees
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sorts the supported picture sizes from largest to smallest area. It returns the first one
     * that matches the screen's dimensions with its sides swapped if needed, or else the first
     * whose long-to-short ratio equals the screen's as an exact float. Failing both it returns the
     * largest, and for an empty list the current picture size.
     */
    private Camera.Size findPictureSize() {
        int height = DeviceInfo.getDisplayMetrics(this).heightPixels;
        int width = DeviceInfo.getDisplayMetrics(this).widthPixels;
        Camera.Parameters parameters = camera.getParameters();

        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        StringBuilder sb = new StringBuilder();
        for (Camera.Size s : sizes) {
            sb.append(s.width).append('x').append(s.height).append(" ");
        }
        Camera.Size maxSize = parameters.getPictureSize();
        List<android.hardware.Camera.Size> supportedPreviewSizes = new ArrayList<Camera.Size>(sizes);
        // Largest area first
        Collections.sort(supportedPreviewSizes, SizeComparator.getInstance());

        // Dividing the long side by the short side makes the ratio the same in either orientation,
        // so 1080x1920 and 1920x1080 both give 16/9.
        float screenAspectRatio = 1.0f * Math.max(width, height) / Math.min(width, height);
        for (Camera.Size size : supportedPreviewSizes) {
            int previewWidth = size.width, previewHeight = size.height;
            boolean isCandidatePortrait = previewWidth > previewHeight;
            int maybeFlippedWidth = isCandidatePortrait ? previewHeight : previewWidth;
            int maybeFlippedHeight = isCandidatePortrait ? previewWidth : previewHeight;
            float aspectRatio = 1.0f * maybeFlippedHeight / maybeFlippedWidth;
            // The candidate is turned so its longer side is the height. A 1080x1920 screen
            // therefore matches a 1920x1080 size, but only when the screen's height is its longer
            // side.
            if (height == maybeFlippedHeight && width == maybeFlippedWidth) {
                Log.d("ra",
                        "11111  height=" + size.height + "  width=" + size.width);
                return size;
            } else if (screenAspectRatio == aspectRatio) {
                Log.d("ra",
                        "22222  height=" + size.height + "  width=" + size.width);
                return size;
            }
        }
        if (!supportedPreviewSizes.isEmpty()) {
            Log.d("ra",
                    "3333  height=" + supportedPreviewSizes.get(0).height + "  width="
                            + supportedPreviewSizes.get(0).width);
            maxSize = supportedPreviewSizes.get(0);
        }
        return maxSize;
    }

    /**
     * Returns -1 when size1 has the larger area, so an ascending sort puts the largest size first;
     * for example, 1920x1080 against 1280x720 gives -1.
     */
    static int compareArea(Camera.Size size1, Camera.Size size2) {
        int area1 = size1.height * size1.width;
        int area2 = size2.height * size2.width;

        if (area2 < area1) {
            return -1;
        }
        if (area2 > area1) {
            return 1;
        }
        return 0;
    }

    /**
     * Picks a preview size the same way as findPictureSize, but it drops sizes under
     * MIN_PREVIEW_PIXELS during the same pass and compares ratios through FormatUtils' one-decimal
     * strings. When the supported list is null, or every size was dropped, it returns the camera's
     * current preview size.
     */
    private Camera.Size findPreviewSize() {
        int width = DeviceInfo.getDisplayMetrics(this).widthPixels;
        int height = DeviceInfo.getDisplayMetrics(this).heightPixels;

        Camera.Size bestSize = null;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size defaultSize = parameters.getPreviewSize();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        if (supportedPreviewSizes != null) {
            supportedPreviewSizes = new ArrayList<Camera.Size>(supportedPreviewSizes);

            Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {

                int compareSizes(Camera.Size size1, Camera.Size size2) {
                    int area1 = size1.height * size1.width;
                    int area2 = size2.height * size2.width;

                    if (area2 < area1) {
                        return -1;
                    }
                    if (area2 > area1) {
                        return 1;
                    }
                    return 0;
                }

                @Override public int compare(Camera.Size lhs, Camera.Size rhs) {
                    return compareSizes(lhs, rhs);
                }

            });

            int screenLong = Math.max(height, width);
            int screenShort = Math.min(height, width);
            float screenAspectRatio = 1.0f * screenLong / screenShort;
            String screenAspectRatioStr1 = FormatUtils.formatFloatOneDecimal(screenAspectRatio);
            Iterator<Camera.Size> it = supportedPreviewSizes.iterator();
            while (it.hasNext()) {
                Camera.Size supportedPreviewSize = it.next();
                int realWidth = supportedPreviewSize.width;
                int realHeight = supportedPreviewSize.height;
                int realLong = Math.max(realHeight, realWidth);
                int realShort = Math.min(realHeight, realWidth);

                // For example, 640x480 is 307200 pixels, below 384000, so it is removed. Because a
                // size is removed only when visited and the loop reaches the end before the
                // fallback, get(0) below is the largest size that was kept.
                if (realWidth * realHeight < MIN_PREVIEW_PIXELS) {
                    it.remove();
                    continue;
                }
                if (screenLong == realLong && screenShort == realShort) {
                    bestSize = supportedPreviewSize;
                    return bestSize;
                } else {
                    String realAspectRatio =
                            FormatUtils.formatFloatOneDecimal((float) realLong / (float) realShort);
                    // Ratios that format to the same one-decimal string count as equal; a
                    // 1080x2160 screen and a 1440x720 size both give exactly 2.
                    if (screenAspectRatioStr1.equals(realAspectRatio)) {
                        bestSize = supportedPreviewSize;
                        return bestSize;
                    }
                }
            }
            if (!supportedPreviewSizes.isEmpty()) {
                bestSize = supportedPreviewSizes.get(0);
                return bestSize;
            }
        }

        return defaultSize;
    }

    /**
     * Runs on each surfaceChanged. A new thread waits 100 ms and then asks for autofocus, and only
     * a successful focus re-applies all parameters, which restarts the preview.
     */
    private void scheduleAutoFocus() {
        new Thread() {
            @Override public void run() {
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    if (camera != null) {
                        camera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override public void onAutoFocus(boolean focused, Camera camera) {
                                if (focused) {
                                    applyParameters();
                                }
                            }
                        });
                    }
                } catch (Throwable t) {
                    // the camera was released meanwhile or its preview never started
                    t.printStackTrace();
                }

            }

        }.start();
    }

    private final class PictureTakenCallback implements Camera.PictureCallback {

        /**
         * data holds the JPEG bytes.
         */
        @Override public void onPictureTaken(byte[] data, Camera camera) {
            showLoadingView(true);
            PictureProcessor photoProcessor = new PictureProcessor();
            // decodeAndCrop may return null. saveBitmapWithQuality then calls onFailure straight
            // away, which shows the toast and finishes.
            Bitmap bitmap = photoProcessor.decodeAndCrop(CameraActivity.this, data,
                    strokeWidth, strokeHeight);
            String imageName;
            if (source == 0) {
                // With fixed names, each capture overwrites the file for its type, and any type
                // other than 1 is saved as the back image.
                imageName = type == 1 ? "idFront.jpg" : "idBack.jpg";
            } else {
                imageName = UUID.randomUUID().toString().concat(".jpg");
            }

            // For a non-null bitmap these callbacks run on the thread that ImageFiles starts, not
            // on the thread that delivered the picture.
            ImageFiles.saveBitmapWithQuality(bitmap, imageName, 50, new ImageFiles.ImageCallback() {
                                @Override public void onSuccess(String filePath) {
                                    hideLoadingView();
                                    Intent intent = new Intent();
                                    // Receivers must use this action string exactly as written;
                                    // setPackage limits delivery to this app.
                                    intent.setAction("camera_aciton");
                                    intent.setPackage(getPackageName());
                                    intent.putExtra("type", type);
                                    intent.putExtra("imagePath", filePath);
                                    sendBroadcast(intent);
                                    CameraActivity.this.finish();
                                }

                                @Override public void onFailure() {
                                    hideLoadingView();
                                    ToastUtils.show(R.string.stock_camera_take_fail);
                                    CameraActivity.this.finish();
                                }
                            });
        }
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        /**
         * Setting the field to null lets a later surfaceCreated open the camera again. Any error
         * while stopping or releasing is ignored.
         */
        @Override public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception e) {
            }

        }

        /**
         * Opens the camera only if none is held, so a repeated create does not open a second one.
         * Any failure during setup is only logged.
         */
        @Override public void surfaceCreated(SurfaceHolder holder) {
            if (null == camera) {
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

        @Override public void surfaceChanged(SurfaceHolder holder, int format, int width,
                int height) {
            // This callback follows every surfaceCreated, so each new or resized surface starts a
            // new focus cycle.
            scheduleAutoFocus();

        }

    }

    public void showLoadingView(boolean canceledOnTouchOutside) {
        // The dialog is built once and reused, and it is not shown a second time while it is
        // already visible.
        if(loadingDialog == null) {
            loadingDialog = LoadingDialogs.createLoadingDialog(this, true);
        }
        if(!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void hideLoadingView() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }
}
