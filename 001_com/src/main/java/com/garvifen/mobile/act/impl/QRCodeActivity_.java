/*
 * Extends QRCodeActivity so that it binds its views and can be started through a builder. During
 * super.onCreate, onCreate installs this instance's notifier so that init_ registers the activity
 * as its listener. Each setContentView override then notifies that listener, which makes
 * onViewChanged look up the five views and run init. The static intent methods return an
 * IntentBuilder_ that launches the activity from a Context, a platform fragment or a support
 * fragment.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QRCodeActivity_ extends QRCodeActivity implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier swaps a shared current notifier. Because of that, the registration in init_
    // lands on onViewChangedNotifier_, and the previous notifier is restored right after
    // super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The override below notifies directly, so view binding and init happen here, after
    // super.onCreate. Calling setContentView again rebinds the fields and reruns init.
    setContentView(R.layout.act_qrcode);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  /**
   * init calls methods on cancel_qr, save_qrcode and share_qrcode, so the layout must contain
   * those ids.
   */
  @Override public void onViewChanged(HasViews hasViews) {
    qr_btn_list = hasViews.findViewById(R.id.qr_btn_list);
    qr_hui = hasViews.findViewById(R.id.qr_hui);
    cancel_qr = hasViews.findViewById(R.id.cancel_qr);
    save_qrcode = hasViews.findViewById(R.id.save_qrcode);
    share_qrcode = hasViews.findViewById(R.id.share_qrcode);
    init();
  }

  public static QRCodeActivity_.IntentBuilder_ intent(Context context) {
    return new QRCodeActivity_.IntentBuilder_(context);
  }

  public static QRCodeActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new QRCodeActivity_.IntentBuilder_(fragment);
  }

  public static QRCodeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new QRCodeActivity_.IntentBuilder_(fragment);
  }

  /**
   * The builder holds at most one fragment. startForResult tries the support fragment first, then
   * the platform fragment, then an Activity context, and last a plain context.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<QRCodeActivity_.IntentBuilder_> {
    private Fragment fragment_;

    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, QRCodeActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity becomes the context, so the fragment must already be attached.
      super(fragment.getActivity(), QRCodeActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), QRCodeActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
        // This path drops lastOptions.
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode, lastOptions);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,
            lastOptions);
      } else {
        // A plain Context cannot receive results, so requestCode is dropped here.
        context.startActivity(intent, lastOptions);
      }
      return new PostActivityStarter(context);
    }
  }
}
