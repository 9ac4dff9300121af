/*
 * Subclass that binds the layout's views to ChangeCardActivity's fields and offers intent builders
 * for starting it. onCreate makes its own OnViewChangedNotifier current while init_ registers this
 * object as a listener and super.onCreate runs, then restores the previous notifier. Every
 * setContentView variant notifies that notifier, which calls onViewChanged; onViewChanged looks up
 * each view by id and then calls init. The static intent methods return an IntentBuilder_ that
 * starts the activity from a support fragment, a framework fragment or a context.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeCardActivity_ extends ChangeCardActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * init_ must run while onViewChangedNotifier_ is current so the listener registers on it.
     * setContentView comes after the previous notifier is restored and fires this instance's own
     * notifier directly.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_change_card);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so onViewChanged, and with it init, runs again on
        // each call.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * All fields are assigned before init() because init uses change_card, status_view and
     * change_card_alert_next_info.
     */
    public void onViewChanged(HasViews hasViews) {
        this.no_bank_layout = hasViews.findViewById(R.id.no_bank_layout);
        this.status_view = hasViews.findViewById(R.id.status_view);
        this.change_card = ((TextView) hasViews
                .findViewById(R.id.change_card));
        this.bank = ((ImageView) hasViews.findViewById(R.id.bank));
        this.bank_name = ((TextView) hasViews.findViewById(R.id.bank_name));
        this.card_num = ((TextView) hasViews.findViewById(R.id.card_num));
        this.name = ((TextView) hasViews.findViewById(R.id.name));
        this.status = ((TextView) hasViews.findViewById(R.id.status));
        this.card_type = ((TextView) hasViews.findViewById(R.id.card_type));
        this.change_card_alert_next_info = ((TextView) hasViews
                .findViewById(R.id.change_card_alert_next_info));
        this.bank_layout = ((LinearLayout) hasViews
                .findViewById(R.id.bank_layout));
        init();
    }

    /**
     * Remembers whichever fragment it was built from, so a result started through it goes back to
     * that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangeCardActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChangeCardActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChangeCardActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        /**
         * Tried in order: support fragment, framework fragment, then an Activity context through
         * ActivityCompat. A plain context falls back to startActivity without a request code,
         * since only an Activity can receive a result. The support-fragment path does not pass
         * lastOptions.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent,
                        requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent,
                        requestCode, this.lastOptions);
            } else if ((this.context instanceof Activity)) {
                ActivityCompat.startActivityForResult(
                        (Activity) this.context, this.intent, requestCode,
                        this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
