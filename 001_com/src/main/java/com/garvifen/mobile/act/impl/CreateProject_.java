/*
 * Concrete activity behind CreateProject that wires the AndroidAnnotations view callbacks.
 * onCreate makes onViewChangedNotifier_ the current notifier while init_ registers this activity
 * as a listener and super.onCreate runs. It then restores the previous notifier and sets
 * act_create_project. Every setContentView overload notifies after the superclass call, which
 * reaches onViewChanged and runs init once the layout exists. The static intent methods create
 * builders for this class.
 */
package com.garvifen.mobile.act.impl;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.garvifen.mobile.R;

public final class CreateProject_
        extends CreateProject
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier returned here is put back after super.onCreate, so the replacement
        // lasts only for the creation step.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_create_project);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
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

    /**
     * This class binds no view fields, so the callback only runs init, which sets the action bar
     * title.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, an unrepeated back press calls onBackPressed.
        // super.onKeyDown still runs afterwards.
        if ((android.os.Build.VERSION.SDK_INT < 5) && (keyCode == android.view.KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static CreateProject_$IntentBuilder_ intent(Context context) {
        return new CreateProject_$IntentBuilder_(context);
    }

    public static CreateProject_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CreateProject_$IntentBuilder_(supportFragment);
    }

    public static CreateProject_$IntentBuilder_ intent(Fragment fragment) {
        return new CreateProject_$IntentBuilder_(fragment);
    }
}
