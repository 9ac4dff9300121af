/*
 * Shows a QR code screen whose panel (qr_btn_list over qr_hui) opens from clickedRight and offers
 * share, save and cancel buttons. Share and save both decode the qrcodein_phone drawable and write
 * it through saveBitmap as samplefin_qrcode.png under PATH. Share then sends that file through a
 * chooser, while save also inserts it into the media store and asks the scanner to index it. Each
 * of the three handled buttons hides the panel again before the click is passed on to Base.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.model.TitleBarConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(value = R.layout.act_qrcode)
public class QRCodeActivity extends Base implements View.OnClickListener {

  /**
   * qr_btn_list and qr_hui are always shown or hidden together, so they behave as one panel.
   */
  @ViewById View qr_btn_list;
  @ViewById View qr_hui;
  @ViewById View cancel_qr;
  @ViewById View save_qrcode;
  @ViewById View share_qrcode;

  /**
   * Built once per instance from the external storage root and ending in a slash. saveBitmap and
   * both click branches resolve samplefin_qrcode.png against it, so all three file references must
   * keep the same name.
   */
  String PATH = Environment.getExternalStorageDirectory() + "/" + "samplefin"
      + "/";

  /**
   * Registers this activity as the listener for the three buttons so that onClick receives their
   * clicks; qr_btn_list itself gets no listener.
   */
  @AfterViews void init() {
    TitleBarConfig mTitleBarConfig = TitleBarConfig.create();
    mTitleBarConfig
        .setTitleRes(R.string.title_nav_qrode)
        .setArrowIcon(R.drawable.bg_btn_more)
        .setShowBorder(true);
    resetActionbar(mTitleBarConfig);

    cancel_qr.setOnClickListener(this);
    save_qrcode.setOnClickListener(this);
    share_qrcode.setOnClickListener(this);
  }

  @Override
  protected void clickedRight() {
    // Only opens the panel; the handled branches in onClick are what close it.
    qr_hui.setVisibility(View.VISIBLE);
    qr_btn_list.setVisibility(View.VISIBLE);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      // 分享二维码
      case R.id.share_qrcode:
        // Each click decodes a fresh Bitmap from the drawable rather than reusing an earlier one.
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.qrcodein_phone);
        // The shared file is rewritten before the Uri is built, and the share is sent only when
        // that write succeeds, so it carries the drawable's current content.
        if (!saveBitmap(bitmap1)) {
          toast("图片保存失败");
          qr_hui.setVisibility(View.GONE);
          qr_btn_list.setVisibility(View.GONE);
          break;
        }
        File f = new File(PATH, "samplefin_qrcode.png");
        Intent shareIntent = null;
        shareIntent = new Intent(Intent.ACTION_SEND);
        String type = "image/png";
        shareIntent.setType(type);
        String sharetext = "样例理财app二维码";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, sharetext);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        // Without this flag, the chooser would start inside this activity's task.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, getTitle()));
        qr_hui.setVisibility(View.GONE);
        qr_btn_list.setVisibility(View.GONE);
        break;
      // 保存二维码
      case R.id.save_qrcode:
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.qrcodein_phone);
        try {
          // The result of insertImage is not used. If it throws, saveBitmap and scanFile are
          // skipped and the catch only logs, so no toast appears.
          MediaStore.Images.Media.insertImage(getContentResolver(), // ContentResolver
              bitmap2, // bitmap
              "samplefin_qrcode.png", // 该图片的名称
              "");
          //保存二维码图片到本地文件夹
          boolean saved = saveBitmap(bitmap2);
          // The scan is requested whether or not saveBitmap succeeded. The null MIME type lets the
          // scanner infer the type from the .png extension.
          MediaScannerConnection.scanFile(this, new String[] {
                  new File(PATH, "samplefin_qrcode.png").getAbsolutePath()
              }, new String[] {
              null
          }, null);
          // Reached only when insertImage and scanFile do not throw. The success text is shown
          // only when saveBitmap wrote the file.
          if (saved) {
            toast("图片已保存至" + PATH + "文件夹");
          } else {
            toast("图片保存失败");
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        qr_hui.setVisibility(View.GONE);
        qr_btn_list.setVisibility(View.GONE);
        break;

      case R.id.cancel_qr:
        qr_hui.setVisibility(View.GONE);
        qr_btn_list.setVisibility(View.GONE);
        break;
    }
    // Runs for every clicked view, including ids the switch does not handle.
    super.onClick(v);
  }

  /**
   * 保存图片
   *
   * @return whether the file under PATH was written completely
   */
  public boolean saveBitmap(Bitmap bm) {
    File dirFile = new File(PATH);
    File myCaptureFile = new File(PATH, "samplefin_qrcode.png");
    if (myCaptureFile.exists()) {
      myCaptureFile.delete();
    } else {
      if (!dirFile.exists()) {
        dirFile.mkdirs();
      }
      try {
        myCaptureFile.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    try {
      FileOutputStream out = new FileOutputStream(myCaptureFile);
      // PNG is lossless, so the quality value 90 is ignored. The compress result becomes the
      // return value.
      boolean ok = bm.compress(Bitmap.CompressFormat.PNG, 90, out);
      out.flush();
      out.close();
      return ok;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return false;
  }
}
