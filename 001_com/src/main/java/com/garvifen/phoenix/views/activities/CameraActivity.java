/*
 * Full-screen camera capture: when the preview surface is created it opens the camera, picks
 * picture and preview sizes that match the screen, and starts the preview; the shutter button
 * takes a JPEG that is saved through ImageSaver. The saved file is either returned to the caller
 * (source 0) or passed on to ImagePreviewActivity_. The camera field is shared by the surface
 * callback, the button handlers and the photo callback: surfaceCreated opens it, and
 * surfaceDestroyed releases and clears it. The chosen sizes are kept in fields, so each is
 * searched for once per activity.
 */
package com.garvifen.phoenix.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.common.util.NumberFormatUtil;
import com.garvifen.common.util.ScreenUtils;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.PhoenixApp;
import com.garvifen.phoenix.helper.ImageFileBuilder;
import com.garvifen.phoenix.utils.ImageSaver;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.stock_activity_camera)
public class CameraActivity extends BaseActivity {

    /**
     * 800*480 = 384,000 pixels; findBestPreviewSize discards smaller preview sizes.
     */
    private static final int MIN_PREVIEW_AREA = 800 * 480;
    /**
     * 1920*1080 = 2,073,600 pixels; larger picture sizes are replaced by a supported size of the
     * same ratio within this area, when one exists.
     */
    private static final int MAX_PICTURE_AREA = 1920 * 1080;
    private static final int MAX_PICTURE_WIDTH = 1920;
    private static final int MAX_PICTURE_HEIGHT = 1080;
    private static final double MAX_RATIO = 2.0;

    @ViewById
    SurfaceView previewSurface;

    @ViewById
    Button takePhotoButton;

    @ViewById
    Button cancelButton;

    @ViewById
    ImageView strokeView;

    @ViewById
    TextView promptView;

    /**
     * type, source and prompt are read from intent extras by CameraActivity_.injectExtras; a
     * missing extra leaves 0 or null.
     */
    @Extra
    int type;

    @Extra
    int source;

    @Extra
    String prompt;

    /**
     * Intrinsic size of strokeView's background, read in onViewsReady and passed to
     * ImageFileBuilder together with the captured data.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; the shutter handler catches the
     * failure when it is null.
     */
    Camera camera = null;

    private Parameters parameters = null;

    /**
     * Found on the first configureCamera and reused afterwards, so later configurations skip the
     * size search.
     */
    private Size pictureSize = null;

    private Size previewSize = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, and CameraActivity_ sets the
        // content view only after this onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        final SurfaceHolder surfaceHolder = previewSurface.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        previewSurface.setFocusable(true);
        previewSurface.getHolder().addCallback(new SurfaceCallback());


        strokeView.destroyDrawingCache();

        promptView.setText(prompt);


        // Width and height come from the overlay drawable itself, not from the laid-out size of
        // the view.
        Drawable drawable = strokeView.getBackground();
        imageWidth = drawable.getIntrinsicWidth();
        imageHeight = drawable.getIntrinsicHeight();
    }

    @Click(R.id.take_photo)
    void onTakePhotoClick() {
        try {
            // Disabling the button prevents a second takePicture while one is running; it is
            // enabled again only on failure here or in onImageLoadFailed.
            takePhotoButton.setEnabled(false);
            camera.takePicture(null, null, new PhotoCallback());
        } catch (Throwable e) {
            e.printStackTrace();
            takePhotoButton.setEnabled(true);
            try {
                // A failed capture also tries to restart the preview and ignores any error,
                // including the one thrown when camera is null.
                camera.startPreview();
            } catch (Throwable throwable) {
            }
        }
    }

    @Click(R.id.cancel)
    void onCancelClick() {
        finish();
    }


    private void configureCamera() {
        // Called from surfaceCreated after setPreviewDisplay, so camera must already be open.
        parameters = camera.getParameters();
        parameters.setPictureFormat(PixelFormat.JPEG);

        int maxExposureCompensation = parameters.getMaxExposureCompensation();
        // Half the maximum by integer division: a maximum of 3 gives 1, and a maximum of 0 gives
        // 0.
        parameters.setExposureCompensation(maxExposureCompensation / 2);

        // Each size search runs only while its field is still null.
        ensurePictureSize(parameters);
        ensurePreviewSize(parameters);
        if (pictureSize != null) {
            // Example: 4000x3000 (12,000,000 px) becomes the largest supported 4:3 size within
            // MAX_PICTURE_AREA, if there is one.
            if (pictureSize.width * pictureSize.height > MAX_PICTURE_AREA) {
                pictureSize = findCappedPictureSize(pictureSize);
            }
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        // SDK 14 and later use continuous picture focus; older versions use auto focus.
        if (Build.VERSION.SDK_INT >= 14) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        try {
            // A rejected parameter set is printed and ignored, and the preview is still started.
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.startPreview();
        camera.cancelAutoFocus();
    }

    private Size findCappedPictureSize(Size size) {
        // The list is walked from largest to smallest, so the first match is the biggest size of
        // that ratio within MAX_PICTURE_AREA.
        List<Size> sizes = new ArrayList<Size>(parameters.getSupportedPictureSizes());
        Collections.sort(sizes, CameraActivity::compareSizeArea);
        for (Size s : sizes) {
            // Ratios are compared by cross-multiplication, not float division: 1600x1200 against
            // 4000x3000 gives 1600*3000 = 1200*4000 = 4,800,000, and its area of 1,920,000 fits.
            if (s.width * s.height <= MAX_PICTURE_AREA && s.width * size.height == s.height * size.width) {
                return s;
            }
        }
        // When no size of that ratio fits, the original size is returned even though it is over
        // the limit.
        return size;
    }

    private void setCameraRotation(Camera.Parameters parameters, Camera camera) {
        if (Build.VERSION.SDK_INT >= 8) {
            setDisplayOrientation(camera, 90);
        } else {
            parameters.setRotation(90);
        }
    }

    private void ensurePictureSize(Camera.Parameters parameters) {
        if (pictureSize == null) {
            pictureSize = findBestPictureSize();
        }
    }

    private void ensurePreviewSize(Camera.Parameters parameters) {
        if (previewSize == null) {
            previewSize = findBestPreviewSize();
        }
    }

    private void setDisplayOrientation(Camera camera, int angle) {
        Method downPolymorphic;
        try {
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation",
                    int.class);
            if (downPolymorphic != null) {
                downPolymorphic.invoke(camera, angle);
            }
        } catch (Exception e1) {
        }
    }

    private Camera.Size findBestPictureSize() {
        // Returns the first size, largest first, that either matches the screen exactly or has
        // exactly the screen's long/short ratio; if none does, the largest supported size; with an
        // empty list, the current picture size.
        int screenWidth = ScreenUtils.getDisplayMetrics(this).widthPixels;
        int screenHeight = ScreenUtils.getDisplayMetrics(this).heightPixels;
        Parameters parameters = camera.getParameters();
        List<Size> rawSupportedSizes = parameters.getSupportedPictureSizes();
        StringBuilder textBuilder = new StringBuilder();
        for (Size size : rawSupportedSizes) {
            textBuilder.append(size.width).append('x').append(size.height).append(" ");
        }

        Size defaultSize = parameters.getPictureSize();

        List<Size> supportedSizes = new ArrayList<Size>(rawSupportedSizes);
        // Sort by size, descending
        Collections.sort(supportedSizes, CameraActivity::compareSizeArea);


        // Independent of orientation: 1080x1920 and 1920x1080 both give 1.7777778.
        float screenRatio = (float) Math.max(screenWidth, screenHeight) / (float) Math.min(screenWidth, screenHeight);

        for (Size s : supportedSizes) {

            // Compare with the longer side as width and the shorter side as height
            boolean isCandidatePortrait = s.width > s.height;
            int maybeFlippedWidth = isCandidatePortrait ? s.width : s.height;
            int maybeFlippedHeight = isCandidatePortrait ? s.height : s.width;
            // Example: 1280x720 gives 1.7777778; it equals a 1920x1080 screen's long/short side
            // ratio only when the floats are identical.
            float candidateRatio = (float) maybeFlippedWidth / (float) maybeFlippedHeight;

            // The exact test compares the long side with screenHeight and the short side with
            // screenWidth, so it matches the dimensions of a portrait screen.
            if (screenHeight == maybeFlippedWidth && screenWidth == maybeFlippedHeight) {

                Log.d("ra", "11111  height=" + s.height + "  width=" + s.width);
                return s;
            } else if (screenRatio == candidateRatio) {
                Log.d("ra", "22222  height=" + s.height + "  width=" + s.width);
                return s;
            }
        }
        // Reached only when nothing matched; because the list is sorted largest first, this is the
        // largest supported size.
        if (!supportedSizes.isEmpty()) {
            Log.d("ra", "3333  height=" + supportedSizes.get(0).height + "  width=" + supportedSizes.get(0).width);
            return supportedSizes.get(0);
        }
        return defaultSize;
    }

    /**
     * Orders larger areas first: 1920x1080 (2,073,600) against 1280x720 (921,600) returns -1.
     */
    private static int compareSizeArea(Size lhs, Size rhs) {
        int lhsArea = lhs.height * lhs.width;
        int rhsArea = rhs.height * rhs.width;
        if (rhsArea < lhsArea) {
            return -1;
        } else if (rhsArea > lhsArea) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Same scheme as the picture size, but with ratios rounded to one decimal and after dropping
     * sizes under MIN_PREVIEW_AREA. Example: 640x480 (307,200) is dropped, and 800x480 is kept.
     */
    private Camera.Size findBestPreviewSize() {
        int screenWidth = ScreenUtils.getDisplayMetrics(this).widthPixels;
        int screenHeight = ScreenUtils.getDisplayMetrics(this).heightPixels;
        Parameters parameters = camera.getParameters();
        Size defaultSize = parameters.getPreviewSize();
        List<Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
        // A null list falls back to the current preview size.
        if (rawSupportedSizes == null) {
            return defaultSize;
        }
        // Sort by size, descending
        List<Size> supportedSizes = new ArrayList<Size>(rawSupportedSizes);
        // Same largest-first ordering as compareSizeArea.
        Collections.sort(supportedSizes, new Comparator<Size>() {
            @Override
            public int compare(Size a, Size b) {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return -1;
                }
                if (bPixels > aPixels) {
                    return 1;
                }
                return 0;
            }
        });

        float screenRatio = (float) Math.max(screenHeight, screenWidth) / (float) Math.min(screenHeight, screenWidth);

        Iterator<Size> iterator = supportedSizes.iterator();
        while (iterator.hasNext()) {
            Size s = iterator.next();
            // Small sizes are removed from the copy during the scan, so the fallback below can
            // only pick a size of at least MIN_PREVIEW_AREA.
            if ((s.width * s.height) < MIN_PREVIEW_AREA) {
                iterator.remove();
                continue;
            }

            // Compares the long sides with each other and the short sides with each other, so a
            // 1080x1920 screen matches a 1920x1080 preview.
            if (Math.max(screenHeight, screenWidth) == Math.max(s.height, s.width) && Math.min(screenHeight, screenWidth) == Math.min(s.height, s.width)) {
                return s;
            } else if (NumberFormatUtil.format(screenRatio).equals(NumberFormatUtil.format((float) Math.max(s.height, s.width) / (float) Math.min(s.height, s.width)))) {
                return s;
            }

        }
        // The list is empty only when every listed size was under MIN_PREVIEW_AREA or none was
        // listed; the current preview size is then used.
        if (!supportedSizes.isEmpty()) {

            return supportedSizes.get(0);
        }
        return defaultSize;
    }

    private void restartPreview() {
        new Runnable() {

            @Override
            public void run() {
                try {
                    if (camera != null) {
                        camera.stopPreview();
                        configureCamera();
                        camera.startPreview();
                        camera.cancelAutoFocus();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    private final class PhotoCallback implements Camera.PictureCallback {
        public PhotoCallback() {
        }

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            showProgress();
            // For source 0 the file name is fixed, idFront.jpg when type is 1 and idBack.jpg
            // otherwise, so every capture of that type uses the same name; other sources get a
            // random UUID name.
            ImageSaver.save(new ImageFileBuilder().build(CameraActivity.this, data, imageWidth, imageHeight), source == 0 ? (type == 1 ? "idFront.jpg" : "idBack.jpg") : UUID.randomUUID().toString().concat(".jpg"), 90, new ImageSaver.ImageLoadListener() {
                @Override
                public void onImageLoadFailed() {
                    // After a failed save the button is enabled again and the preview restarted,
                    // because taking a picture stops the preview.
                    hideProgress();
                    takePhotoButton.setEnabled(true);
                    try {
                        CameraActivity.this.camera.startPreview();
                    } catch (Throwable throwable) {
                    }
                }

                @Override
                public void onImageLoadFinished(File file, boolean onGoing) {
                    hideProgress();
                    // Source 0 returns the file to the caller through IntentExtra and finishes;
                    // any other source opens ImagePreviewActivity_ for one non-deletable image and
                    // waits for its result.
                    if (source == 0) {
                        Intent intent = new Intent();
                        IntentExtra.put(intent, file);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        String path = file.getAbsolutePath();
                        ImagePreviewActivity_.intent(context()).folder(-1).pos(0).imagePath(path).select(true).isDeletable(false).max(1).startForResult(PhoenixApp.RequestCode.SetValueActivity2_Camera);
                    }

                }
            });
        }
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            restartPreview();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            // Opens the camera only when none is held, so a surface created again after
            // surfaceDestroyed reopens it; setPreviewDisplay comes before configureCamera because
            // configureCamera starts the preview.
            if (camera == null) {
                try {
                    camera = Camera.open();
                    camera.setPreviewDisplay(holder);
                    configureCamera();
                    camera.startPreview();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                // Stops and releases the camera and clears the field so that the next
                // surfaceCreated opens it again; errors here are ignored.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception e) {
            }
        }
    }
}
