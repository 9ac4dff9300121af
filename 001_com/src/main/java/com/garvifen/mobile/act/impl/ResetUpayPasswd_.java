/*
 * Subclasses the reset-password activity so that its views are bound and its intents can be built.
 * onCreate installs this instance's notifier, registers the activity as its listener, runs the
 * parent onCreate, restores the previous notifier and only then sets the layout. Each
 * setContentView override fires the notifier, which calls onViewChanged. That method looks up the
 * three text views, wires the save click and runs init. The nested IntentBuilder_ builds an intent
 * for this class and picks how to start it when a result is wanted.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetUpayPasswd_ extends ResetUpayPasswd implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The swap has to wrap init_ and super.onCreate so that the static registration in init_
        // lands on this activity's own notifier; restoring the previous notifier afterwards keeps
        // later registrations elsewhere from attaching here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore, and the override below notifies the field notifier
        // directly, so view binding and init happen at this point.
        setContentView(R.layout.act_reset_upay_passwd);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Every overload fires the notifier after the content is replaced, so the view fields are
     * re-read and init runs again each time any layout is set.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the id is absent from the current layout; only
        // resetpwd_save is null-checked, because it is the only view given a listener here.
        this.resetpwd_save = (TextView) hasViews.findViewById(R.id.resetpwd_save);
        this.reset_upaypwd_sms = (TextView) hasViews.findViewById(R.id.reset_upaypwd_sms);
        this.tv_change_upay_flow = (TextView) hasViews.findViewById(R.id.tv_change_upay_flow);
        if (this.resetpwd_save != null) {
            this.resetpwd_save.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ResetUpayPasswd_.this.resetpwd_save();
                }
            });
        }
        // init runs last so it can rely on all three fields already being assigned.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        /**
         * At most one of these two fields is set, by the matching constructor; both stay null when
         * the builder starts from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ResetUpayPasswd_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ResetUpayPasswd_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ResetUpayPasswd_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context; a
            // plain Context cannot return a result, so the final branch starts the activity
            // without the request code.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
