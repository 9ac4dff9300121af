/*
 * Subclass that binds RechargeActivity's views and builds intents that launch it. onCreate makes
 * this instance's notifier current, registers the activity as its listener, runs the parent
 * onCreate, restores the previous notifier and then sets the layout. Each setContentView override
 * notifies that notifier, whose callback onViewChanged looks up every view by id and then calls
 * init. The static intent methods return an IntentBuilder_ that starts this class from a context,
 * a platform fragment or a support fragment.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.KeyboardLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeActivity_ extends RechargeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; holds the listener registered in init_ so view changes reach
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_, so the registration lands on this instance's notifier rather
        // than a shared one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored. This call triggers onViewChanged and then init, so
        // init sees bound views.
        setContentView(R.layout.act_recharge_view);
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

    public static RechargeActivity_.IntentBuilder_ intent(Context context) {
        return new RechargeActivity_.IntentBuilder_(context);
    }

    public static RechargeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new RechargeActivity_.IntentBuilder_(fragment);
    }

    public static RechargeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RechargeActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Fields are assigned before init is called; an id absent from the layout leaves its field
     * null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        next = hasViews.findViewById(R.id.next);
        amount = ((EditText) hasViews.findViewById(R.id.amount));
        card_num = ((TextView) hasViews.findViewById(R.id.card_num));
        bank_name = ((TextView) hasViews.findViewById(R.id.bank_name));
        amount_total = ((TextView) hasViews.findViewById(R.id.amount_total));
        main_layout = ((KeyboardLayout) hasViews.findViewById(R.id.main_layout));
        bank_mounth_amount = ((TextView) hasViews.findViewById(R.id.bank_mounth_amount));
        bank_day_amount = ((TextView) hasViews.findViewById(R.id.bank_day_amount));
        init();
    }

    /**
     * Remembers which fragment, if any, started it, so results go back to that fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<RechargeActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RechargeActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), RechargeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RechargeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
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
