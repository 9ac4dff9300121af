/*
 * A dialog dismiss listener that hands the loading view it holds, along with the dismissed dialog,
 * to BaseFragment.stopLoadingAnimation.
 */
package com.garvifen.phoenix.views.fragments;

import android.content.DialogInterface;

import com.garvifen.ui.widget.GarvifenLoadingView;

final class LoadingDismissListener implements DialogInterface.OnDismissListener {


  /**
   * This is the same view that LoadingShowListener would be built with for the same dialog, so the
   * start and stop calls act on one view.
   */
  private final GarvifenLoadingView loadingView;

  private LoadingDismissListener(GarvifenLoadingView loadingView) {
    this.loadingView = loadingView;
  }

  public static DialogInterface.OnDismissListener create(GarvifenLoadingView loadingView) {
    return new LoadingDismissListener(loadingView);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    BaseFragment.stopLoadingAnimation(loadingView,dialog);
  }
}
