/*
 * Extends NewUserGuide so that the guide screen gets the act_newbieguide layout and its four row
 * views bound when it is created. onCreate makes this instance's OnViewChangedNotifier current,
 * registers itself, lets the parent's onCreate run, restores the previous notifier, and only then
 * sets the layout. Any setContentView overload fires onViewChanged, which fills the row fields and
 * calls init(). IntentBuilder_ creates launch intents for this class and chooses the starter in
 * startForResult.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewUserGuide_
        extends NewUserGuide
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier belonging to this activity; setContentView fires it to reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_ and the parent's onCreate register listeners here
        // rather than on an outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout comes after the parent's onCreate, so Base cannot use the row fields during
        // its own onCreate.
        setContentView(R.layout.act_newbieguide);
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while this instance's notifier is current, which the surrounding
        // replaceNotifier calls ensure.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notification follows the content change, so every call, including a repeated one,
        // rebinds the rows and reruns init().
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Static entry points that return a builder targeting NewUserGuide_.
     */
    public static NewUserGuide_.IntentBuilder_ intent(Context context) {
        return new NewUserGuide_.IntentBuilder_(context);
    }

    public static NewUserGuide_.IntentBuilder_ intent(Fragment fragment) {
        return new NewUserGuide_.IntentBuilder_(fragment);
    }

    public static NewUserGuide_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewUserGuide_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        guideFinancial = hasViews.findViewById(R.id.guideFinancial);
        guideLicai = hasViews.findViewById(R.id.guideLicai);
        guideRaise = hasViews.findViewById(R.id.guideRaise);
        guideUse = hasViews.findViewById(R.id.guideUse);
        // init looks up a child in each of the four rows bound above, so all four ids must exist
        // in the layout.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<NewUserGuide_.IntentBuilder_> {

        /**
         * At most one of these is set, depending on which constructor ran.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewUserGuide_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewUserGuide_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewUserGuide_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment (no options), then framework fragment (with
            // lastOptions), then an Activity context through ActivityCompat, and otherwise
            // startActivity, where the request code is dropped and no result returns.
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
            // Wraps the builder's context for any follow-up after the launch.
            return new PostActivityStarter(context);
        }

    }

}
