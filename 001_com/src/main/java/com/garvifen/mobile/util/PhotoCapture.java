package com.garvifen.mobile.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo with the camera, or picks one from the gallery, and has it cropped to a square
 * into a file of the app. The screen hands its activity results to
 * {@link #onActivityResult(int, int, Intent)}; the callback then gets the file.
 */
public class PhotoCapture {
    private final Activity activity;
    private final PhotoHelper.PhotoCallback callback;
    private static File photoFile;

    public PhotoCapture(Activity activity, PhotoHelper.PhotoCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Opens the camera; the photo is then cropped into {@code fileName}. */
    public void takePhotoForCrop(String fileName) {
        photoFile = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        start(intent, PhotoHelper.REQUEST_TAKE_PHOTO);
    }

    /** Opens the gallery; the picked photo is then cropped into {@code fileName}. */
    public void cropPhoto(String fileName) {
        photoFile = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), fileName);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        start(intent, PhotoHelper.REQUEST_PICK_PHOTO);
    }

    /** @return whether the result belonged to this capture. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PhotoHelper.REQUEST_TAKE_PHOTO && requestCode != PhotoHelper.REQUEST_PICK_PHOTO
                && requestCode != PhotoHelper.REQUEST_CROP_PHOTO) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onFail("canceled");
            return true;
        }
        if (photoFile == null) {
            callback.onFail("no file");
            return true;
        }
        if (requestCode == PhotoHelper.REQUEST_TAKE_PHOTO) {
            crop(Uri.fromFile(photoFile));
        } else if (requestCode == PhotoHelper.REQUEST_PICK_PHOTO) {
            if (data == null || data.getData() == null) {
                callback.onFail("no photo");
            } else {
                crop(data.getData());
            }
        } else {
            callback.onSuccess(photoFile.getAbsolutePath());
        }
        return true;
    }

    private void crop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        start(intent, PhotoHelper.REQUEST_CROP_PHOTO);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            callback.onFail("no app for " + intent.getAction());
        }
    }
}
