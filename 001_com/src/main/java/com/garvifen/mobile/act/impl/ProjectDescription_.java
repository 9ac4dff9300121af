/*
 * Subclass of ProjectDescription that binds its views and sets the layout. onCreate registers this
 * object with its own notifier while the base onCreate runs. setContentView then inflates
 * act_project_description and notifies the listener. onViewChanged looks up the WebView, container
 * and progress bar by id and calls initView. Static intent factories hand out the matching
 * IntentBuilder.
 */
package com.garvifen.mobile.act.impl;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garvifen.mobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectDescription_
extends ProjectDescription
implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier swap lasts only for init_ and the base onCreate, and the previous one is
		// restored before the layout is set.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Set after the base onCreate, so onViewChanged, and with it initView, runs after the base
		// onCreate has finished.
		setContentView(R.layout.act_project_description);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView form notifies listeners, so the views are re-bound and initView runs
		// again whenever content is replaced.
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	public static ProjectDescription_$IntentBuilder_ intent(Context context) {
		return new ProjectDescription_$IntentBuilder_(context);
	}

	public static ProjectDescription_$IntentBuilder_ intent(Fragment fragment) {
		return new ProjectDescription_$IntentBuilder_(fragment);
	}

	public static ProjectDescription_$IntentBuilder_ intent(
			android.support.v4.app.Fragment supportFragment) {
		return new ProjectDescription_$IntentBuilder_(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK level 5, a first back key press is routed to onBackPressed by hand; the event
		// still goes to the base handler.
		if ((android.os.Build.VERSION.SDK_INT < 5) && (keyCode == KeyEvent.KEYCODE_BACK) &&
				(event.getRepeatCount() == 0)
				) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		mWebview = ((WebView) hasViews.findViewById(R.id.webview));
		webContainer = ((ViewGroup) hasViews.findViewById(R.id.web_container));
		progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
		initView();
	}
}
