/*
 * Binds the views of the act_user_address_edit layout to fields inherited from
 * UserAddressSettingActivity and then runs its init. onCreate registers this activity with its own
 * notifier, runs the superclass onCreate, then loads the layout. Every setContentView overload
 * fires the notifier, which calls onViewChanged; that method looks up the views by id, assigns
 * them and calls init. Static intent methods hand out the matching builder for launching this
 * screen.
 */
package com.garvifen.mobile.mall.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The notifier is passed to replaceNotifier for init_ and super.onCreate only; the value
 * replaceNotifier returned is handed back to replaceNotifier right after.
 */
public final class UserAddressSettingActivity_
        extends UserAddressSettingActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Only this activity is registered on this notifier, and it fires once per setContentView
     * call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so code in the superclass onCreate runs before
        // any view field is bound and sees them unset.
        setContentView(R.layout.act_user_address_edit);
    }

    private void init_(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, which at this
        // point is the one swapped in by onCreate; registering after it is restored would leave
        // onViewChanged never called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView ensures the views exist when onViewChanged calls
        // findViewById.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a fresh builder each time; nothing is started until start or startForResult is
     * called on it.
     */
    public static UserAddressSettingActivity_$IntentBuilder_ intent(Context context) {
        return new UserAddressSettingActivity_$IntentBuilder_(context);
    }

    public static UserAddressSettingActivity_$IntentBuilder_ intent(android.app.Fragment fragment) {
        return new UserAddressSettingActivity_$IntentBuilder_(fragment);
    }

    public static UserAddressSettingActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new UserAddressSettingActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first Back press (repeat count 0) goes to onBackPressed, and only while
        // Build.VERSION.SDK_INT is below 5; super still receives every key event.
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view found under an id but of another type throws ClassCastException here; an id
        // missing from the layout leaves the field null.
        this.error_name = ((TextView) hasViews.findViewById(R.id.error_name));
        this.phone = ((EditText) hasViews.findViewById(R.id.phone));
        // The three line views are kept as plain View, with no cast.
        this.name_line = hasViews.findViewById(R.id.name_line);
        this.error_addr = ((TextView) hasViews.findViewById(R.id.error_addr));
        this.phone_line = hasViews.findViewById(R.id.phone_line);
        this.error_phone = ((TextView) hasViews.findViewById(R.id.error_phone));
        this.address = ((EditText) hasViews.findViewById(R.id.address));
        this.address_line = hasViews.findViewById(R.id.address_line);
        this.name = ((EditText) hasViews.findViewById(R.id.name));
        this.done = ((TextView) hasViews.findViewById(R.id.done));
        // init runs only after all ten fields are assigned, and runs again whenever any
        // setContentView overload is called later.
        init();
    }
}
