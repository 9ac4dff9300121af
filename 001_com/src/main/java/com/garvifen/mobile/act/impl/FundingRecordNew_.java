/*
 * Subclass of FundingRecordNew that uses the AndroidAnnotations view API to bind views and click
 * handlers before init runs. onCreate makes this activity's notifier current through
 * replaceNotifier and registers this activity as its listener. It then runs the parent onCreate,
 * restores the previous notifier, and sets the layout. Each setContentView overload then calls
 * notifyViewChanged, which leads to onViewChanged. There the fields are looked up, three click
 * listeners that call toggle are attached, and init runs.
 */
package com.garvifen.mobile.act.impl;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundingRecordNew_ extends FundingRecordNew
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current. Installing this
        // activity's notifier first ensures the listener lands in onViewChangedNotifier_, not in
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set after the previous notifier is restored. The notification it
        // causes therefore runs onViewChanged and init from within onCreate.
        setContentView(R.layout.act_funding_record_new);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying only after the parent has set the content means the lookups in onViewChanged
        // find the new views.
        super.setContentView(layoutResID);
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

    public static FundingRecordNew_$IntentBuilder_ intent(Context context) {
        return new FundingRecordNew_$IntentBuilder_(context);
    }

    public static FundingRecordNew_$IntentBuilder_ intent(Fragment fragment) {
        return new FundingRecordNew_$IntentBuilder_(fragment);
    }

    public static FundingRecordNew_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FundingRecordNew_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5, a first back press calls onBackPressed. super.onKeyDown
        // still runs.
        if ((android.os.Build.VERSION.SDK_INT <5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null. Casts fail if the layout uses another view type
        // under these ids.
        viewPager = ((AutoScrollViewPager) hasViews.findViewById(R.id.viewPager));
        ivProjectA = ((TextView) hasViews.findViewById(R.id.ivProjectA));
        toolbar = ((View) hasViews.findViewById(R.id.toolbar));
        ivProjectB = ((TextView) hasViews.findViewById(R.id.ivProjectB));
        divider = ((View) hasViews.findViewById(R.id.divider));
        {
            // ivFix has no field and is only given a click listener. A null check skips any id
            // missing from the layout.
            View view = hasViews.findViewById(R.id.ivFix);
            if (view!= null) {
                view.setOnClickListener(new FundingRecordNewFixClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ivProjectA);
            if (view!= null) {
                view.setOnClickListener(new FundingRecordNewProjectAClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ivProjectB);
            if (view!= null) {
                view.setOnClickListener(new FundingRecordNewProjectBClickListener(this));
            }
        }
        // init dereferences viewPager, ivProjectA and ivProjectB, so it must run after they are
        // bound.
        init();
    }

}
