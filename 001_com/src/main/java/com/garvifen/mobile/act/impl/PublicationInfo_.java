/*
 * Subclass of PublicationInfo that binds its views and offers a launch builder. onCreate installs
 * its own notifier, registers itself through init_ while PublicationInfo.onCreate runs, restores
 * the previous notifier and then sets the act_project_description layout. Each setContentView
 * overload notifies listeners. onViewChanged then fills mWebview, progressBar, loadingView and
 * webContainer and calls initView, which depends on those views. IntentBuilder_ launches from a
 * support fragment, a platform fragment, an Activity or a plain context, in that order of
 * preference.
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublicationInfo_ extends PublicationInfo
        implements
            HasViews,
            OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers before init_ makes the registration land on this activity's own
        // notifier rather than an outer one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content is set after super.onCreate, so initView, reached through onViewChanged,
        // runs only after the base activity's onCreate has finished.
        setContentView(
            com.garvifen.mobile.R.layout.act_project_description);
    }

    private void init_(
            Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static PublicationInfo_.IntentBuilder_ intent(Context context) {
        return new PublicationInfo_.IntentBuilder_(context);
    }

    public static PublicationInfo_.IntentBuilder_ intent(Fragment fragment) {
        return new PublicationInfo_.IntentBuilder_(fragment);
    }

    public static PublicationInfo_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new PublicationInfo_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are assigned before initView runs, because it configures mWebview and
        // may use loadingView straight away. An id missing from the layout leaves its field null.
        mWebview = ((WebView) hasViews.findViewById(com.garvifen.mobile.R.id.webview));
        progressBar = ((ProgressBar) hasViews.findViewById(com.garvifen.mobile.R.id.progressBar));
        loadingView = hasViews.findViewById(com.garvifen.mobile.R.id.loading);
        webContainer = ((FrameLayout) hasViews.findViewById(com.garvifen.mobile.R.id.web_container));
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PublicationInfo_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PublicationInfo_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context. Keeping the fragment lets
            // startForResult launch from it, so the result returns to that fragment.
            super(fragment.getActivity(), PublicationInfo_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PublicationInfo_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A non-Activity context cannot deliver a result, so the last branch falls back to
         * startActivity and requestCode is not used. The support fragment branch does not pass
         * lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
