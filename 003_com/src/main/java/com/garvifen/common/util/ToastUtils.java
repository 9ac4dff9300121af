/*
 * Static toast entry point: init() stores a Context, and show() builds a toast through
 * ToastFactory. show(int) reads resources from that context, so init() must run before it.
 */
package com.garvifen.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.garvifen.common.toast.ToastFactory;

public class ToastUtils {

  private static Context appContext;

  public static void show(int resId) {
    show(appContext.getResources().getString(resId), 2000);
  }

  @SuppressLint("ShowToast")
  public static void init(Context context) {
    appContext = context;
  }

  public static void show(String text) {
    show(text, 2000);
  }

  public static void show(String text, int duration) {
    // Null or empty text shows nothing.
    if (!TextUtils.isEmpty(text)) {
      ToastFactory.create(appContext, text).show();
    }
  }
}
