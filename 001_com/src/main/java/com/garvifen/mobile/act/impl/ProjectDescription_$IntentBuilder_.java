/*
 * Builds the Intent that opens ProjectDescription_ and starts it from a Context, a platform
 * Fragment or a support Fragment. Each constructor fixes the context and target class; flags and
 * get work on that same Intent before start or startForResult.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ProjectDescription_$IntentBuilder_ {

  private Context context_;

  private final Intent intent_;

  private android.support.v4.app.Fragment fragmentSupport_;

  private android.app.Fragment fragment_;

  public ProjectDescription_$IntentBuilder_(Context context) {
    context_ = context;
    intent_ = new Intent(context_, ProjectDescription_.class);
  }

  public ProjectDescription_$IntentBuilder_(android.app.Fragment fragment) {
    fragment_ = (fragment);
    context_ = fragment.getActivity();
    intent_ = new Intent(context_, ProjectDescription_.class);
  }

  public ProjectDescription_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
    fragmentSupport_ = (fragment);
    context_ = fragment.getActivity();
    intent_ = new Intent(context_, ProjectDescription_.class);
  }

  public Intent get() {
    return intent_;
  }

  public ProjectDescription_$IntentBuilder_ flags(int flags) {
    // setFlags replaces any flags already on the intent rather than adding to them.
    intent_.setFlags(flags);
    return this;
  }

  public void start() {
    context_.startActivity(intent_);
  }

  public void startForResult(int requestCode) {
    // Picks the starter in order: support fragment, platform fragment, then an Activity context;
    // any other context starts without a result, so requestCode is dropped.
    if (fragmentSupport_!= null) {
      fragmentSupport_.startActivityForResult(intent_, requestCode);
    } else {
      if (fragment_ != null) {
        fragment_.startActivityForResult(intent_, requestCode);
      } else {
        if (context_ instanceof Activity) {
          ((Activity) context_).startActivityForResult(intent_, requestCode);
        } else {
          context_.startActivity(intent_);
        }
      }
    }
  }
}
