/*
 * A dialog show listener that hands the loading view it holds, along with the shown dialog, to
 * BaseFragment.startLoadingAnimation.
 */
package com.garvifen.phoenix.views.fragments;

import android.content.DialogInterface;

import com.garvifen.ui.widget.GarvifenLoadingView;

final class LoadingShowListener implements DialogInterface.OnShowListener {


  private final GarvifenLoadingView loadingView;

  private LoadingShowListener(GarvifenLoadingView loadingView) {
    this.loadingView = loadingView;
  }

  public static DialogInterface.OnShowListener create(GarvifenLoadingView loadingView) {
    return new LoadingShowListener(loadingView);
  }

  @Override
  public void onShow(DialogInterface dialog) {
    // This runs once the dialog is actually on screen, not when show() is requested.
    BaseFragment.startLoadingAnimation(loadingView,dialog);
  }
}
