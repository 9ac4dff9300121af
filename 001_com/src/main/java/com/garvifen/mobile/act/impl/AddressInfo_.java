/*
 * Extends AddressInfo with layout and view binding. onCreate sets act_address_info once the
 * notifier listener is registered, and each setContentView call triggers onViewChanged.
 * onViewChanged assigns the @ViewById fields, attaches the commit click listener and then runs
 * init(). The static intent() methods return an AddressInfo_$IntentBuilder_ for launching the
 * screen.
 */
package com.garvifen.mobile.act.impl;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import com.garvifen.mobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressInfo_ extends AddressInfo implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier replaces the current one while init_ and super.onCreate run, so
        // the registration in init_ lands on it; the previous notifier is restored before the
        // layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_address_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any content replacement rebinds the fields and runs init() again.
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

    public static AddressInfo_$IntentBuilder_ intent(Context context) {
        return new AddressInfo_$IntentBuilder_(context);
    }

    public static AddressInfo_$IntentBuilder_ intent(Fragment fragment) {
        return new AddressInfo_$IntentBuilder_(fragment);
    }

    public static AddressInfo_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddressInfo_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms older than Eclair, a non-repeated back press calls onBackPressed directly
        // before normal key handling.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rb_with_invoice = ((Switch)hasViews.findViewById(R.id.rb_with_invoice));
        contact = hasViews.findViewById(R.id.contact);
        email = hasViews.findViewById(R.id.email);
        realname = hasViews.findViewById(R.id.realname);
        shippingAddress = hasViews.findViewById(R.id.shippingAddress);
        invoce_info = ((EditText)hasViews.findViewById(R.id.invoce_info));
        View view_commit = hasViews.findViewById(R.id.commit);
        // The click listener is attached only if the layout has a commit view.
        if (view_commit!= null) {
            view_commit.setOnClickListener(new AddressInfoCommitClickListener(this));
        }
        // init() needs every field above, since it fills them from the address and attaches the
        // switch listener.
        init();
    }

}
