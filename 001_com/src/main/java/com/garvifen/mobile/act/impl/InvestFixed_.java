/*
 * Completes InvestFixed at runtime by hooking it into the AndroidAnnotations view notifier.
 * onCreate installs this activity's notifier, registers itself, runs the parent's onCreate,
 * restores the prior notifier and then inflates act_invest_fixed. Each setContentView variant
 * calls onViewChanged, which binds no views and only runs init(). The static intent() methods
 * return builders that launch this class.
 */
package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvestFixed_
    extends InvestFixed
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes listeners registered during init_ and the parent's onCreate attach to
        // this instance's notifier. The previous one is put back straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored yet still triggers onViewChanged, since
        // setContentView notifies the instance field directly.
        setContentView(R.layout.act_invest_fixed);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation means init() sees the finished hierarchy. A second
        // setContentView call runs init() again.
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

    public static InvestFixed_$IntentBuilder_ intent(Context context) {
        return new InvestFixed_$IntentBuilder_(context);
    }

    public static InvestFixed_$IntentBuilder_ intent(android.app.Fragment fragment) {
        return new InvestFixed_$IntentBuilder_(fragment);
    }

    public static InvestFixed_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InvestFixed_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is routed to onBackPressed here
        if (android.os.Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init() repeats on every notification, so the action bar title is reset each time the
        // content view changes.
        init();
    }

}
