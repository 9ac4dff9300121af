/*
 * Subclasses the gesture-revision activity so that its views are bound and it can be launched.
 * onCreate first makes this instance's notifier current and registers the activity with it, then
 * runs the parent onCreate, restores the previous notifier and sets the layout. Any setContentView
 * then fires the notifier, and onViewChanged assigns hint, gesture, hintGesture and revise_gesture
 * before calling init. init uses those fields at once. IntentBuilder_ builds the launch intent and
 * decides how to start it when a result is wanted.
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
import com.garvifen.mobile.common.widget.GestureHintView;
import com.garvifen.mobile.common.widget.GestureView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReviseGesture_ extends ReviseGesture implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ targets the current notifier, so the swap must surround it;
        // restoring the old one afterwards keeps unrelated registrations away from this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore; the overrides notify the field notifier, so binding
        // and init still happen here.
        setContentView(R.layout.act_revise_gesture);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Each overload re-fires the notifier, so setting any new content re-binds the fields and
     * repeats init, including its logging, its listeners and its statistics event.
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
        // findViewById gives null for ids missing from the layout, and init calls methods on all
        // four views, so each id must exist.
        this.hint = (TextView) hasViews.findViewById(R.id.hint);
        this.gesture = (GestureView) hasViews.findViewById(R.id.gesture);
        this.hintGesture = (GestureHintView) hasViews.findViewById(R.id.hintGesture);
        this.revise_gesture = (TextView) hasViews.findViewById(R.id.revise_gesture);
        // init runs after the assignments, because it reads the intent extras and wires the
        // gesture listener and the revise click through these fields.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        /**
         * The constructor that matches the source sets at most one of these fields, and a
         * Context-based builder sets neither.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReviseGesture_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ReviseGesture_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReviseGesture_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment comes first and gets no options; if the context is not an
            // Activity the request code is dropped and a plain start is made.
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
