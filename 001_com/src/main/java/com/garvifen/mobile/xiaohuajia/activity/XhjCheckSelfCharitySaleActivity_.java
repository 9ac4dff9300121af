/*
 * Sets the layout for XhjCheckSelfCharitySaleActivity, fills its actionBar field and starts its
 * init. onCreate registers this object on its own notifier, and every setContentView overload
 * notifies it, which reaches onViewChanged. As a result, each content view change runs init again,
 * including its loadData. onKeyDown handles the back key itself only below API level 5.
 */
package com.garvifen.mobile.xiaohuajia.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XhjCheckSelfCharitySaleActivity_
        extends XhjCheckSelfCharitySaleActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only around super.onCreate, so bindCallbacks registers this
        // activity on it before the previous one is restored.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        bindCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout after super.onCreate fires onViewChanged, which starts the first
        // load.
        setContentView(R.layout.base_scrollview_refresh);
    }

    private void bindCallbacks(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static XhjCheckSelfCharitySaleActivity_$IntentBuilder_ intentBuilder(Context context) {
        return new XhjCheckSelfCharitySaleActivity_$IntentBuilder_(context);
    }

    public static XhjCheckSelfCharitySaleActivity_$IntentBuilder_ intentBuilder(Fragment fragment) {
        return new XhjCheckSelfCharitySaleActivity_$IntentBuilder_(fragment);
    }

    public static XhjCheckSelfCharitySaleActivity_$IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new XhjCheckSelfCharitySaleActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (android.os.Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only actionBar is injected, because init looks up the other views itself.
        actionBar = hasViews.findViewById(R.id.xiaohj_actionbar);
        init();
    }

}
