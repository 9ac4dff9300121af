/*
 * Adds view binding and launch helpers on top of RedPackageListActivity, using the
 * AndroidAnnotations notifier API. onCreate swaps in this instance's own OnViewChangedNotifier
 * while the parent's onCreate runs, then restores the previous one and sets the act_webinfo
 * layout. Each setContentView overload then fires the notifier, whose registered listener is this
 * activity. onViewChanged looks up six views into inherited fields and then calls init(), so
 * init() sees fields filled from the current content view. The static intent methods return an
 * IntentBuilder_, and its startForResult picks the launch call to match what the builder was made
 * from.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedPackageListActivity_ extends RedPackageListActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that holds the listener registered in init_; all three setContentView
     * overloads fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one, so the registration in init_ and any made during
        // super.onCreate land on it; the returned notifier is put back afterwards so later
        // registrations elsewhere don't reach this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate has returned, so the view fields are still
        // null while the parent's onCreate runs; this call is what triggers onViewChanged and
        // init().
        setContentView(com.garvifen.mobile.R.layout.act_webinfo);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the new content is in place, so the lookups see the new hierarchy; calling
        // any overload again rebinds every field and runs init() again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static RedPackageListActivity_.IntentBuilder_ intent(Context context) {
        return new RedPackageListActivity_.IntentBuilder_(context);
    }

    public static RedPackageListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RedPackageListActivity_.IntentBuilder_(fragment);
    }

    public static RedPackageListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RedPackageListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the current layout has no view with that id, and the field
        // is then left null.
        webContainer = ((RelativeLayout) hasViews.findViewById(com.garvifen.mobile.R.id.web_container));
        webView = ((WebView) hasViews.findViewById(com.garvifen.mobile.R.id.webView));
        progressBar = ((ProgressBar) hasViews.findViewById(com.garvifen.mobile.R.id.progressBar));
        next_btn = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.next_btn));
        mMallStyleToolbarWraper = hasViews.findViewById(com.garvifen.mobile.R.id.mall_title_bar_wraper);
        mMallStyleToolbar = hasViews.findViewById(com.garvifen.mobile.R.id.mall_title_bar);
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<RedPackageListActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RedPackageListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RedPackageListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RedPackageListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
