/*
 * Extends OperationStrategyActivity so that its seven view fields are looked up and its init()
 * runs as soon as the act_operation layout is set. It also supplies builders that start this
 * activity. In onCreate it makes its own OnViewChangedNotifier the current one, registers itself
 * on it, runs the parent onCreate, restores the previous notifier and then sets the layout. Each
 * setContentView override passes the call through and then notifies that notifier, which calls
 * onViewChanged on this activity. The nested IntentBuilder_ chooses how to launch the activity
 * from whatever it was created with.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OperationStrategyActivity_
    extends OperationStrategyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ attaches to whichever notifier is current, so the swap
        // must come first. Restoring afterwards hands the static slot back to whatever held it
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate has returned, so view lookup and init()
        // happen after the parent's own setup.
        setContentView(com.garvifen.mobile.R.layout.act_operation);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call re-runs onViewChanged, not just the first one, so the fields are looked up
        // again and init() runs again.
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

    public static OperationStrategyActivity_.IntentBuilder_ intent(Context context) {
        return new OperationStrategyActivity_.IntentBuilder_(context);
    }

    public static OperationStrategyActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new OperationStrategyActivity_.IntentBuilder_(fragment);
    }

    public static OperationStrategyActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new OperationStrategyActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, so any of these fields is null if
        // act_operation has no view with that id.
        operation_register = ((android.view.View) hasViews.findViewById(com.garvifen.mobile.R.id.operation_register));
        operation_bind = ((android.view.View) hasViews.findViewById(com.garvifen.mobile.R.id.operation_bind));
        operation_deposite = ((android.view.View) hasViews.findViewById(com.garvifen.mobile.R.id.operation_deposite));
        operation_llc = ((android.view.View) hasViews.findViewById(com.garvifen.mobile.R.id.operation_llc));
        operation_funding = ((android.view.View) hasViews.findViewById(com.garvifen.mobile.R.id.operation_funding));
        operation_transfer = ((android.view.View) hasViews.findViewById(com.garvifen.mobile.R.id.operation_transfer));
        operation_withdraw = ((android.view.View) hasViews.findViewById(com.garvifen.mobile.R.id.operation_withdraw));
        // init() is called only after all seven fields are assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OperationStrategyActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OperationStrategyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the launch context, so the fragment should be
            // attached when the builder is made.
            super(fragment.getActivity(), OperationStrategyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OperationStrategyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is chosen in order: support fragment, then platform fragment, then
            // the context, so the result returns to the fragment the builder was made from. A
            // context that is not an Activity cannot receive a result, so requestCode is dropped
            // there and a plain startActivity is used.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
