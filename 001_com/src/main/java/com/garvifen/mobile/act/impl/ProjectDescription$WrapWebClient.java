/*
 * WebView client for the description page that hides the activity's progress bar once a page
 * finishes loading, on top of the base client's handling.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.mobile.util.GarvifenWebViewClient;

class ProjectDescription$WrapWebClient extends GarvifenWebViewClient {

    final ProjectDescription description;

	public ProjectDescription$WrapWebClient(ProjectDescription description, Activity ctx) {
		super(ctx);
		this.description = description;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (description.mInjectedChromeClient != null) {
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger2.info(ProjectDescription.TAG, "onPageFinished");
		super.onPageFinished(view, url);
		// Hides the bar here as well as in updateProgress at 100, so it goes away on either
		// signal.
		description.progressBar.setVisibility(View.GONE);
	}
}
