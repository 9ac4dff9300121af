/*
 * Completes LoanListActivity at runtime through the AndroidAnnotations view notifier. onCreate
 * installs this activity's notifier, registers itself, runs the parent's onCreate, restores the
 * earlier notifier and inflates act_loan_list. Every setContentView variant then calls
 * onViewChanged, which binds the title, tab strip and ViewPager fields and calls initView(). No
 * click listeners are attached here. The static intent() methods return builders that launch this
 * class.
 */
package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanListActivity_
    extends LoanListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The temporary swap makes registrations during init_ and the parent's onCreate attach to
        // this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This fires onViewChanged even with the old notifier back, because setContentView
        // notifies the instance field directly.
        setContentView(R.layout.act_loan_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation gives onViewChanged a complete hierarchy. Calling
        // setContentView again rebinds the fields and reruns initView().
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

    public static LoanListActivity_$IntentBuilder_ intent(Context context) {
        return new LoanListActivity_$IntentBuilder_(context);
    }

    public static LoanListActivity_$IntentBuilder_ intent(android.app.Fragment fragment) {
        return new LoanListActivity_$IntentBuilder_(fragment);
    }

    public static LoanListActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LoanListActivity_$IntentBuilder_(supportFragment);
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
        // findViewById yields null for ids absent from the layout, and the casts accept null, so
        // these fields may be null.
        this.title = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.title));
        this.tab_title = ((PagerSlidingTabStrip) hasViews.findViewById(com.garvifen.mobile.R.id.tab_title));
        this.viewPager = ((ViewPager) hasViews.findViewById(com.garvifen.mobile.R.id.viewPager));
        // initView() comes after all three assignments, so it can use the title, tab strip and
        // pager fields.
        initView();
    }

}
