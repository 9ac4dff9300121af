/*
 * Lets the user take a photo with the camera or pick one from the gallery, resolves the choice to
 * a file path on a background task and finishes with a result intent. takePhoto first inserts an
 * empty MediaStore row and hands its uri to the camera, while pickPhoto opens a document or
 * content picker. onActivityResult routes a successful result to doPhoto, which starts one of two
 * tasks depending on the request, and deletes the inserted row when a capture is cancelled.
 * doPhoto's tasks set RESULT_OK even on failure, so the caller must read KEY_PHOTO_PATH, "bitmap"
 * or KEY_ERROR_TYPE to learn the outcome, and some cases carry none of them.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity;

import android.app.Activity;
import android.content.ContentResolver;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.mobile.crowdfunding.R;

import java.io.IOException;

public class XhjPickPictureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult and doPhoto branch on them.
     */
    public final static int SELECT_PIC_BY_TACK_PHOTO = 1;
    public final static int SELECT_PIC_BY_PICK_PHOTO = 2;

    public final static String KEY_PHOTO_PATH = "photo_path";

    /**
     * Result extra set only by the pick path: ERROR_GET_IMAGE_FAILED when no path was found,
     * ERROR_MUST_A_IMAGE when the path lacks an accepted image suffix.
     */
    public static final String KEY_ERROR_TYPE = "KEY_ERROR_TYPE";
    public static final int ERROR_GET_IMAGE_FAILED = 1;
    public static final int ERROR_MUST_A_IMAGE = 2;
    /**
     * A result intent crosses the binder, whose buffer holds about 1 MB: a decoded photo larger than
     * this goes into it scaled down.
     */
    private static final int MAX_RESULT_BITMAP_BYTES = 512 * 1024;

    /**
     * File path found for a captured photo; written on the background thread and read in
     * onPostExecute.
     */
    private String picPath;
    /**
     * Decoded capture, filled only when the MediaStore row yields an empty or null file path.
     */
    private Bitmap bm;

    private Button takephoto;
    private Button pickphoto;
    private Button takephoto_cancle;
    private Button takephoto_complete;
    private LinearLayout layout;
    /**
     * Tells doPhoto that the work has gone to the pick task, so the capture task must not also
     * run.
     */
    private boolean ispick = false;

    /**
     * Either the camera's target row from takePhoto or the picked item's uri; saved in the
     * instance state.
     */
    private Uri photoUri;
    private Intent lastIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xhj_take_photo);


        takephoto = (Button) findViewById(R.id.takephoto);// 拍照按钮
        pickphoto = (Button) findViewById(R.id.pickphoto);// 选择照片按钮

        takephoto_complete = (Button) findViewById(R.id.takephoto_complete);// 完成按钮

        layout = (LinearLayout) findViewById(R.id.setuserphoto_pop2);

        takephoto.setOnClickListener(this);

        pickphoto.setOnClickListener(this);

        takephoto_complete.setOnClickListener(this);

        lastIntent = getIntent();
        if (savedInstanceState != null) {
            // If the activity was recreated while the camera app was in front, this restores the
            // row uri so the result can still be read or deleted.
            photoUri = savedInstanceState.getParcelable("photo_uri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo_uri", photoUri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takephoto:
                takePhoto();
                break;
            case R.id.pickphoto:
                pickPhoto();
                break;
            case R.id.takephoto_complete:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        // 执行拍照前，应该先判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // An empty row is inserted first so the camera writes into a MediaStore entry whose
            // uri is already known; the result intent's data is therefore not read for a capture.
            photoUri = this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // 指定调用相机拍照后照片的存储路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            showToast("内存卡不存在");
        }

    }

    /**
     * 从相册获取图片
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // ACTION_OPEN_DOCUMENT returns a document uri, which the KitKat branch in doPhoto splits
        // with DocumentsContract; older versions get a content uri that is queried directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果码不等于取消时候
        if (resultCode == Activity.RESULT_OK) {
            doPhoto(requestCode, data);
        } else if (requestCode == SELECT_PIC_BY_TACK_PHOTO && photoUri != null) {
            // A cancelled or failed capture would otherwise leave the empty row from takePhoto
            // behind.
            getContentResolver().delete(photoUri, null, null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isValidImage(String image){
        // Only exact lowercase or uppercase suffixes pass: "a.jpg" and "a.JPEG" do, "a.Jpg" and
        // "a.gif" do not.
        return image != null && (image.endsWith(".png") || image.endsWith(".PNG") ||
                image.endsWith(".jpg") || image.endsWith(".JPG") ||
                image.endsWith(".JPEG") || image.endsWith(".jpeg"));
    }

    /**
     * Each task sets the result and finishes the activity from onPostExecute.
     */
    private void doPhoto(int requestCode, Intent data) {
        // 相册选取图片时
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            if (data == null) {
                showToast("选择图片文件出错");
                return;
            }

            photoUri = data.getData();
            if (photoUri == null) {
                showToast("选择图片文件出错");
                return;
            }

            // set before starting so the capture task below is skipped
            ispick = true;
            new AsyncTask<Void, Void, Void>() {

                String path;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    ispick = true;
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        String wholeID = DocumentsContract.getDocumentId(photoUri);
                        // The document id has the form "type:id"; the part after the colon is used
                        // as the MediaStore _ID, so "image:42" gives "42". An id without ':'
                        // is not looked up and leaves path null.
                        String[] parts = wholeID.split(":");
                        String id = parts.length > 1 ? parts[1] : null;
                        String[] column = {MediaStore.Images.Media.DATA};
                        String sel = MediaStore.Images.Media._ID + "=?";
                        if (id != null) {
                            // The id is looked up in the external image store, so a document whose
                            // id names no row there ends with a null path and
                            // ERROR_GET_IMAGE_FAILED.
                            cursor = getContentResolver().
                                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
                        }
                        if (cursor != null && cursor.moveToFirst()) {
                            path = cursor.getString(cursor.getColumnIndex(column[0]));
                        }
                    } else {
                        // Before KitKat the picked uri itself is queried; a column index of -1
                        // means the provider has no DATA column and the path stays null.
                        cursor = getContentResolver().query(photoUri, proj, null, null, null);
                        int column_index = cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA);
                        if (column_index >= 0 && cursor.moveToFirst()) {
                            path = cursor.getString(column_index);
                        }

                    }
                    // The cursor is closed whether or not a path was read.
                    try {
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        Log.e("sda", "error:" + e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    Intent newIntent = new Intent();
                    // isValidImage(null) is false and TextUtils.isEmpty(null) is true, so a
                    // missing path reports ERROR_GET_IMAGE_FAILED while a path such as "x.gif"
                    // reports ERROR_MUST_A_IMAGE.
                    if (isValidImage(path)) {
                        newIntent.putExtra(KEY_PHOTO_PATH, path);
                    } else if (TextUtils.isEmpty(path)) {
                        newIntent.putExtra(KEY_ERROR_TYPE, ERROR_GET_IMAGE_FAILED);
                    } else {
                        newIntent.putExtra(KEY_ERROR_TYPE, ERROR_MUST_A_IMAGE);
                    }
                    setResult(Activity.RESULT_OK, newIntent);
                    // Reset once the result is set, just before the activity finishes.
                    ispick = false;
                    finish();
                    super.onPostExecute(result);
                }
            }.execute();
        }

        // Reached for a successful capture or any other request code; the pick branch has already
        // set ispick and is skipped.
        if (!ispick) {
            new AsyncTask<Void, Void, Void>() {
                Cursor cursor;
                String path;
                ContentResolver resolver = getContentResolver();

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // managedQuery ties the cursor to this activity's lifecycle.
                        cursor = managedQuery(photoUri, proj, null, null, null);
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        picPath = cursor.getString(column_index);

                        // A bitmap is decoded only when the row has no file path, and scaled down to
                        // MAX_RESULT_BITMAP_BYTES. It is sent only when picPath is null; an empty
                        // path decodes a bitmap but sends neither extra.
                        if(TextUtils.isEmpty(picPath)){
                            bm = MediaStore.Images.Media.getBitmap(resolver, photoUri);
                            // Example: getByteCount of 2,097,152 gives sqrt(524,288 / 2,097,152) =
                            // 0.5, so both sides are halved and the size drops to about 524,288
                            // bytes. A bitmap already under the limit gives a scale of at least 1
                            // and is kept as is; a null bitmap gives 1.
                            double scale = bm == null ? 1 : Math.sqrt((double) MAX_RESULT_BITMAP_BYTES / bm.getByteCount());
                            if (scale < 1) {
                                bm = Bitmap.createScaledBitmap(bm, (int) (bm.getWidth() * scale), (int) (bm.getHeight() * scale), true);
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        Log.e("sda", "error:" + e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    Intent newIntent = new Intent();
                    // A null path sends the bitmap, a path with an accepted suffix is sent as
                    // KEY_PHOTO_PATH, and any other path, including an empty one, leaves the
                    // intent without extras.
                    if (picPath == null) {
                        newIntent.putExtra("bitmap", bm);
                    } else if (picPath != null
                            && (picPath.endsWith(".png") || picPath.endsWith(".PNG")
                            || picPath.endsWith(".jpg") || picPath.endsWith(".JPG")
                            || picPath.endsWith(".JPEG") || picPath.endsWith(".jpeg"))) {
                        newIntent.putExtra(KEY_PHOTO_PATH, picPath);
                    }
                    // RESULT_OK is set in every case, so the caller must inspect the extras to
                    // tell success from failure.
                    setResult(Activity.RESULT_OK, newIntent);
                    finish();
                    super.onPostExecute(result);
                }
            }.execute();
        }
    }
}
