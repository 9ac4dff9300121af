/*
 * Subclass of WebInfoActivity that reads the url extra, binds the web view and builds launch
 * intents. onCreate swaps in its own view-change notifier, registers itself and copies the url
 * extra before super.onCreate runs. It then restores the prior notifier and sets the web layout.
 * That notification binds the WebView and calls onViewReady, which loads the url. setIntent reads
 * the extra again, and WebInfoIntentBuilder starts this class from a Context or either kind of
 * fragment.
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

import com.garvifen.phoenix.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebInfoActivity_
    extends WebInfoActivity
    implements HasViews, OnViewChangedListener {

    /**
     * The key bindModule reads. The launching intent must carry the page address under this name,
     * or url stays unset.
     */
    public static final String URL_EXTRA = "url";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Reading the extras here puts url in place before onViewReady loads it.
     */
    private void registerNotifier(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bindModule();
    }

    public static WebInfoIntentBuilder intent(Fragment fragment) {
        return new WebInfoIntentBuilder(fragment);
    }

    public static WebInfoIntentBuilder intent(Context context) {
        return new WebInfoIntentBuilder(context);
    }

    public static WebInfoIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new WebInfoIntentBuilder(fragment);
    }

    private void bindModule() {
        Bundle extras_ = getIntent().getExtras();
        // If the extras or the key are missing, url keeps its prior value. For a newly created
        // activity that value is null.
        if (extras_!= null) {
            if (extras_.containsKey(URL_EXTRA)) {
                url = ((String) extras_.getString(URL_EXTRA));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same order as the other activities here: install this instance's notifier, register, run
        // super.onCreate, then restore the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.stock_activity_webinfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            // The app-bar home button goes to onBackClick and the event counts as handled. Other
            // items fall through to the superclass.
            case android.R.id.home:
                onBackClick();
                returnValue = true;
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The WebView must be assigned before onViewReady configures it and loads the page.
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        // Runs on every setContentView, so each new content view loads the page into the newly
        // bound WebView.
        onViewReady();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets the content first and then notifies, so the lookup finds the new
        // WebView.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only updates url. The page already shown is not reloaded until onViewReady runs again.
        super.setIntent(newIntent);
        bindModule();
    }

    public static class WebInfoIntentBuilder
        extends ActivityIntentBuilder<WebInfoIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public WebInfoIntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), WebInfoActivity_.class);
            this.fragment = fragment;
        }

        public WebInfoIntentBuilder(Context context) {
            super(context, WebInfoActivity_.class);
        }

        public WebInfoIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WebInfoActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in priority order. A support fragment comes first, then a
            // platform fragment, then the context if it is an Activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the intent
                        // is started with startActivity and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, even when the start went through a
            // fragment.
            return new PostActivityStarter(context);
        }

    }

}
