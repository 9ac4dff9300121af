/*
 * Wires the act_user_address_edit layout into fields inherited from UserAddressUpdataActivity,
 * then calls its init. During onCreate this activity registers as listener on its own notifier
 * before the superclass onCreate runs, and the layout is loaded afterwards. Each setContentView
 * overload triggers the notifier, so onViewChanged finds the views by id, stores them and calls
 * init. Static intent methods return the builder used to open this screen.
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

public final class UserAddressUpdataActivity_
        extends UserAddressUpdataActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The notifier holds this activity as its one listener and fires after each content view
     * change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is passed to replaceNotifier for init_ and super.onCreate only; the value
        // replaceNotifier returned is handed back to replaceNotifier right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the superclass onCreate cannot
        // use the view fields yet.
        setContentView(R.layout.act_user_address_edit);
    }

    private void init_(Bundle savedInstanceState) {
        // The listener joins whatever notifier is current; onCreate has just swapped in this
        // activity's one, so later setContentView calls reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify step follows super.setContentView so the view tree is in place before the
        // lookups run.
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
     * Each call creates a new builder; the screen opens only on start or startForResult.
     */
    public static UserAddressUpdataActivity_$IntentBuilder_ intent(Context context) {
        return new UserAddressUpdataActivity_$IntentBuilder_(context);
    }

    public static UserAddressUpdataActivity_$IntentBuilder_ intent(android.app.Fragment fragment) {
        return new UserAddressUpdataActivity_$IntentBuilder_(fragment);
    }

    public static UserAddressUpdataActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new UserAddressUpdataActivity_$IntentBuilder_(supportFragment);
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
        // The cast fails with ClassCastException if the id names a view of another type, and an
        // absent id stores null.
        this.name = ((EditText) hasViews.findViewById(R.id.name));
        this.error_addr = ((TextView) hasViews.findViewById(R.id.error_addr));
        this.error_name = ((TextView) hasViews.findViewById(R.id.error_name));
        this.address = ((EditText) hasViews.findViewById(R.id.address));
        // phone_line, address_line and name_line are stored as plain View without a cast.
        this.phone_line = hasViews.findViewById(R.id.phone_line);
        this.error_phone = ((TextView) hasViews.findViewById(R.id.error_phone));
        this.done = ((TextView) hasViews.findViewById(R.id.done));
        this.address_line = hasViews.findViewById(R.id.address_line);
        this.phone = ((EditText) hasViews.findViewById(R.id.phone));
        this.name_line = hasViews.findViewById(R.id.name_line);
        // init is called once all ten fields are set, and again on any later setContentView call.
        init();
    }
}
