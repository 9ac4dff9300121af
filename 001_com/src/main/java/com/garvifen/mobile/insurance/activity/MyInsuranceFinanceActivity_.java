/*
 * Extends MyInsuranceFinanceActivity to bind its layout and start its setup. It offers builders
 * that launch this subclass. onCreate makes this instance's notifier current while registering
 * itself as listener, then restores the previous one. Each setContentView overload notifies that
 * notifier, which calls onViewChanged. Unlike the other screen's version, onViewChanged assigns no
 * fields itself: it only calls initView, which does its own lookups and loads data.
 */
package com.garvifen.mobile.insurance.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInsuranceFinanceActivity_ extends MyInsuranceFinanceActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injector);
        setupInjection(savedInstanceState);
        // The parent's onCreate runs before any layout is set, so initView has not run yet at this
        // point.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // This overridden call triggers onViewChanged, and through it initView and the first data
        // load.
        setContentView(R.layout.act_my_insurance_finance);
    }

    private void setupInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so setting the content again would re-run initView, which binds
        // the views again and starts another load.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static MyInsuranceFinanceActivity_.IntentBuilder_ intent(Context context) {
        return new MyInsuranceFinanceActivity_.IntentBuilder_(context);
    }

    public static MyInsuranceFinanceActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyInsuranceFinanceActivity_.IntentBuilder_(fragment);
    }

    public static MyInsuranceFinanceActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyInsuranceFinanceActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initView binds its own views, so nothing needs assigning here before it runs.
        initView();
    }

    /**
     * Keeps the fragment that builds the intent, so a result goes back to that fragment rather
     * than only to its activity.
     */
    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<MyInsuranceFinanceActivity_.IntentBuilder_> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MyInsuranceFinanceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyInsuranceFinanceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MyInsuranceFinanceActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
