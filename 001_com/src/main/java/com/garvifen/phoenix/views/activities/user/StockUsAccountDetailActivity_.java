/*
 * Launchable account-detail activity that inflates its layout after the parent onCreate chain.
 * Whenever the content view is set, it signals the base class through onViewsReady; no fields or
 * listeners are bound. Its OnViewChangedNotifier is made current around super.onCreate so that the
 * listener registration lands on it, and the previous notifier is then restored. The static nested
 * IntentBuilder_ refers to the raw class, so callers build and start the intent from a Context or
 * either Fragment type without giving a type argument.
 */
package com.garvifen.phoenix.views.activities.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.user.StockUsAccountDetailModule;

import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Repeats the module annotation on the concrete class, which is the one actually launched.
 */
@ModuleName(StockUsAccountDetailModule.class)
public final class StockUsAccountDetailActivity_<IStockUsAccountDetailPresenter>
        extends StockUsAccountDetailActivity<IStockUsAccountDetailPresenter>
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes setupInjection register on this instance's notifier rather than on
        // whichever one was current before.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration has to happen while the swapped-in notifier is current, that is, before the
        // restore below.
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the parent chain triggers the overridden setContentView and, through it,
        // onViewChanged.
        setContentView(R.layout.stock_activity_stock_us_account_detail);
    }

    private void setupInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView guarantees the listener runs against the freshly
        // set layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StockUsAccountDetailActivity_.IntentBuilder_ intent(Context context) {
        return new StockUsAccountDetailActivity_.IntentBuilder_(context);
    }

    public static StockUsAccountDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StockUsAccountDetailActivity_.IntentBuilder_(fragment);
    }

    public static StockUsAccountDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StockUsAccountDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_;
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow goes to onBackClick and is consumed; other menu items use the default
            // handling.
            onBackClick();
            result_ = true;
        } else {
            result_ = super.onOptionsItemSelected(item);
        }
        return result_;
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Only forwards readiness to the base class, and it does so on every setContentView call.
        onViewsReady();
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<StockUsAccountDetailActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, StockUsAccountDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() provides the Context, so the fragment must be attached when the
            // builder is created.
            super(fragment.getActivity(), StockUsAccountDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), StockUsAccountDetailActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support Fragment, then framework Fragment, then Activity context; with
            // a non-Activity context, requestCode is dropped and a plain startActivity is used.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
