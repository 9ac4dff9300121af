/*
 * Lets the user take a photo with the camera or pick one from the system picker, then returns it
 * to the calling activity as a file path, a scaled bitmap or an error type. Button clicks start
 * one of the two system requests, and onActivityResult passes successful results to processResult,
 * which runs DecodePhotoTask for a picked image and PhotoFallbackTask otherwise. Both tasks do
 * their lookups on a worker thread and share the activity's photoUri, photoPath, photoBitmap and
 * uploadStarted fields. Both end with setResult(RESULT_OK) and finish, so the caller must read the
 * extras to tell success from failure.
 */
package com.garvifen.mobile.xiaohuajia.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Present the pick picture view. <p>
 */
public class XhjPickPictureActivity extends Activity implements View.OnClickListener  {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult and
     * processResult.
     */
    public static final int TAKE_PHOTO_REQUEST = 1;
    public static final int PICK_PHOTO_REQUEST = 2;
    public static final String PHOTO_PATH_KEY = "photo_path";
    public static final String ERROR_TYPE_KEY = "KEY_ERROR_TYPE";
    /**
     * Values put under ERROR_TYPE_KEY; DecodePhotoTask uses both of them, PhotoFallbackTask only
     * RESULT_TYPE_CAMERA.
     */
    public static final int RESULT_TYPE_CAMERA = 1;
    public static final int RESULT_TYPE_GALLERY = 2;
    /**
     * A result intent crosses the binder, whose buffer holds about 1 MB: a decoded photo larger than
     * this goes into it scaled down.
     */
    private static final int MAX_RESULT_BITMAP_BYTES = 512 * 1024;

    /**
     * State shared with the static nested tasks, which is why these fields are package-private.
     * photoUri is set by openCamera or by a picked result, photoPath and photoBitmap are filled by
     * PhotoFallbackTask, and uploadStarted is true only while a DecodePhotoTask is pending.
     */
    Uri photoUri;
    String photoPath;
    Bitmap photoBitmap;
    boolean uploadStarted = false;
    private Intent launchIntent;

    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button completeButton;
    private Button cancelButton;
    private LinearLayout popupLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_xhj_take_photo);

        takePhotoButton = (Button) findViewById(R.id.takephoto);
        pickPhotoButton = (Button) findViewById(R.id.pickphoto);
        completeButton = (Button) findViewById(R.id.takephoto_complete);
        popupLayout = (LinearLayout) findViewById(R.id.setuserphoto_pop2);

        takePhotoButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);

        launchIntent = getIntent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takephoto:
                openCamera();
                break;
            case R.id.pickphoto:
                pickPhoto();
                break;
            // Finishes without calling setResult, so the caller gets the default cancelled result.
            case R.id.takephoto_complete:
                finish();
                break;
        }
    }

    private void openCamera() {
        // The camera writes into a MediaStore row; without mounted external storage the user only
        // sees a toast and no request is sent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserts an empty image row and keeps its URI, so onActivityResult can delete it on
            // cancel and PhotoFallbackTask can read the photo back from it.
            photoUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, TAKE_PHOTO_REQUEST);
        } else {
            ToastUtils.show("内存卡不存在");
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // From API 19 the document picker is used, which can return media-provider document URIs
        // that DecodePhotoTask resolves to a MediaStore row.
        if (Build.VERSION.SDK_INT >= 19) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        startActivityForResult(intent, PICK_PHOTO_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, apart from removing the empty row of a cancelled
        // capture, and photoUri keeps whatever it held before.
        if (resultCode == RESULT_OK) {
            processResult(requestCode, data);
        } else if (requestCode == TAKE_PHOTO_REQUEST && photoUri != null) {
            getContentResolver().delete(photoUri, null, null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Matches only the six suffixes below, case-sensitively, so "a.jpg" and "a.JPG" pass while
     * "a.Jpg", "a.gif" and null do not.
     */
    final boolean isImageFile(String path) {
        return path != null && (path.endsWith(".png") || path.endsWith(".PNG")
                || path.endsWith(".jpg") || path.endsWith(".JPG")
                || path.endsWith(".JPEG") || path.endsWith(".jpeg"));
    }

    private void processResult(int requestCode, Intent data) {
        // A picked image needs data.getData(); a missing intent or URI only shows a toast and
        // leaves the activity open with no result set.
        if (requestCode == PICK_PHOTO_REQUEST) {
            if (data == null) {
                ToastUtils.show("选择图片文件出错");
                return;
            }
            photoUri = data.getData();
            if (photoUri == null) {
                ToastUtils.show("选择图片文件出错");
                return;
            }
            uploadStarted = true;
            new DecodePhotoTask(this).execute();
        }

        // Runs whenever uploadStarted is false here, which is no longer the case once
        // DecodePhotoTask has been started.
        if (!uploadStarted) {
            // For TAKE_PHOTO_REQUEST this is the only task started, since only the picked-image
            // branch sets uploadStarted.
            new PhotoFallbackTask(this).execute();
        }
    }

    /**
     * Looks up the file path of the picked gallery image off the UI thread and finishes with it,
     * or with ERROR_TYPE_KEY (RESULT_TYPE_CAMERA: no path found, RESULT_TYPE_GALLERY: not an image).
     */
    static class DecodePhotoTask extends AsyncTask<Void, Void, String> {
        /**
         * Held weakly so a pending task does not keep a finished activity alive; each callback
         * checks for null and stops if the activity has been collected.
         */
        private final WeakReference<XhjPickPictureActivity> activityRef;

        DecodePhotoTask(XhjPickPictureActivity activity) {
            activityRef = new WeakReference<XhjPickPictureActivity>(activity);
        }

        @Override
        protected String doInBackground(Void... params) {
            XhjPickPictureActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            String[] column = {MediaStore.Images.Media.DATA};
            Cursor cursor;
            // For media-provider document URIs the row is looked up in EXTERNAL_CONTENT_URI by
            // _ID. Any other URI, such as a content URI from ACTION_GET_CONTENT, is queried for
            // DATA directly.
            if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(activity, activity.photoUri)
                    && "com.android.providers.media.documents".equals(activity.photoUri.getAuthority())) {
                // a document id is "type:id"; the id is the MediaStore row
                String id = DocumentsContract.getDocumentId(activity.photoUri).split(":")[1];
                // For example a document id "image:42" gives the selection "_id=?" with the
                // argument "42".
                cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column,
                        MediaStore.Images.Media._ID + "=?", new String[]{id}, null);
            } else {
                cursor = activity.getContentResolver().query(activity.photoUri, column, null, null, null);
            }
            String path = null;
            if (cursor != null) {
                // A missing DATA column (index -1) or an empty cursor leaves path null, which
                // onPostExecute reports as RESULT_TYPE_CAMERA.
                int index = cursor.getColumnIndex(column[0]);
                if (index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
                cursor.close();
            }
            return path;
        }

        @Override
        protected void onPostExecute(String path) {
            XhjPickPictureActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            Intent result = new Intent();
            // Example: "/sdcard/DCIM/a.jpg" is returned under PHOTO_PATH_KEY, while
            // "/sdcard/a.gif" gives RESULT_TYPE_GALLERY.
            if (activity.isImageFile(path)) {
                result.putExtra(PHOTO_PATH_KEY, path);
            } else if (TextUtils.isEmpty(path)) {
                result.putExtra(ERROR_TYPE_KEY, RESULT_TYPE_CAMERA);
            } else {
                result.putExtra(ERROR_TYPE_KEY, RESULT_TYPE_GALLERY);
            }
            // The result code is RESULT_OK in every branch, including the error ones.
            activity.setResult(RESULT_OK, result);
            activity.uploadStarted = false;
            activity.finish();
        }
    }

    /**
     * Reads the photo the camera wrote to photoUri: finishes with its file path when it is an image
     * file, or with the decoded "bitmap" (scaled down to MAX_RESULT_BITMAP_BYTES) when the row has
     * no path.
     */
    static class PhotoFallbackTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<XhjPickPictureActivity> activityRef;

        PhotoFallbackTask(XhjPickPictureActivity activity) {
            activityRef = new WeakReference<XhjPickPictureActivity>(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            XhjPickPictureActivity activity = activityRef.get();
            // Without a URI there is nothing to read, so photoPath and photoBitmap keep their
            // earlier values and onPostExecute decides from those.
            if (activity == null || activity.photoUri == null) {
                return null;
            }
            try {
                String[] column = {MediaStore.Images.Media.DATA};
                Cursor cursor = activity.getContentResolver().query(activity.photoUri, column, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // getColumnIndexOrThrow throws when DATA is absent; the catch below
                            // handles that the same way as a decode failure.
                            activity.photoPath = cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
                        }
                    } finally {
                        cursor.close();
                    }
                }
                if (TextUtils.isEmpty(activity.photoPath)) {
                    // The full image is decoded from the URI only when the row gave no path.
                    activity.photoBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.photoUri);
                    // Scaling both sides by the square root of the size ratio shrinks the byte
                    // count by that ratio. A 4000x3000 ARGB_8888 bitmap is 48,000,000 bytes, so
                    // scale = sqrt(524,288 / 48,000,000) ≈ 0.1045, giving 418x313, about 523,000
                    // bytes. A bitmap already under the limit gives scale >= 1 and is kept as is.
                    double scale = Math.sqrt((double) MAX_RESULT_BITMAP_BYTES / activity.photoBitmap.getByteCount());
                    if (scale < 1) {
                        activity.photoBitmap = Bitmap.createScaledBitmap(activity.photoBitmap,
                                (int) (activity.photoBitmap.getWidth() * scale), (int) (activity.photoBitmap.getHeight() * scale), true);
                    }
                }
            } catch (Exception e) {
                // Any failure drops the bitmap, while photoPath keeps whatever was read before the
                // failure.
                activity.photoBitmap = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void nothing) {
            XhjPickPictureActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            Intent result = new Intent();
            // With neither value the result is RESULT_TYPE_CAMERA, and a bitmap alone goes under
            // the "bitmap" extra. A path that passes isImageFile goes under PHOTO_PATH_KEY. A
            // non-null path that fails isImageFile, an empty one included, leaves the intent with
            // no extras.
            if (activity.photoPath == null && activity.photoBitmap == null) {
                result.putExtra(ERROR_TYPE_KEY, RESULT_TYPE_CAMERA);
            } else if (activity.photoPath == null) {
                result.putExtra("bitmap", activity.photoBitmap);
            } else if (activity.isImageFile(activity.photoPath)) {
                result.putExtra(PHOTO_PATH_KEY, activity.photoPath);
            }
            activity.setResult(RESULT_OK, result);
            activity.finish();
        }
    }
}
