/*
 * Subclass of WebInfoActivity that reads the url extra into its field, binds the WebView, maps the
 * home action to onBackClick and builds start intents carrying the url. onCreate reads the extra
 * and registers this instance on helper_ before super.onCreate, and sets the layout afterwards.
 * Each setContentView then fires onViewChanged, which binds webView and calls onViewsReady to load
 * the page. setIntent re-reads the extra, and withUrl writes it under the URL_EXTRA key.
 */
package com.garvifen.phoenix.views.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebInfoActivity_
        extends WebInfoActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier helper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // helper_ is made current so that the static registration in bindViewChangeListener
        // attaches to it; the prior notifier returns after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper_);
        bindViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.stock_activity_webinfo);
    }

    private void bindViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // The url is copied before super.onCreate and before the layout is set, so onViewsReady
        // sees it.
        loadModuleAsync();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super means the WebView exists when onViewChanged looks it up.
        helper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper_.notifyViewChanged(((HasViews) this));
    }

    public static WebInfoActivity_.IntentBuilder_ intent(Context context) {
        return new WebInfoActivity_.IntentBuilder_(context);
    }

    public static WebInfoActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new WebInfoActivity_.IntentBuilder_(fragment);
    }

    public static WebInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new WebInfoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must hold a view with the id webview, since onViewsReady calls it directly;
        // every content change reloads the url.
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        onViewsReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (up) is consumed by onBackClick; everything else goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackClick();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // Copies the "url" extra of the current intent into the field.
    private void loadModuleAsync() {
        Bundle extras_ = getIntent().getExtras();
        // No extras, or no url key, leaves url at its current value, which starts as null.
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // After super.setIntent, getIntent returns the new intent, so its url replaces the field;
        // the page is not reloaded here.
        super.setIntent(newIntent);
        loadModuleAsync();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder< WebInfoActivity_.IntentBuilder_ >
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, WebInfoActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), WebInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), WebInfoActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch order matches the other builders: a support fragment without options,
            // then a platform fragment, then an activity context, then a plain startActivity that
            // drops requestCode.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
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

        /**
         * Uses the key that URL_EXTRA names, which loadModuleAsync reads back.
         */
        public WebInfoActivity_.IntentBuilder_ withUrl(String url) {
            return super.extra("url", url);
        }

    }

    public static final String URL_EXTRA = "url";

}
