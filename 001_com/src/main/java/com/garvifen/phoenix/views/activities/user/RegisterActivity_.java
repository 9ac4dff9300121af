/*
 * Launchable registration activity. Around the parent onCreate it makes its own
 * OnViewChangedNotifier current, so that its listener registers there, and then it inflates the
 * registration layout. On each setContentView it binds the two edit-text fields and the register
 * button's listener, then calls onViewsReady. The nested IntentBuilder_ builds the launch intent
 * from a Context or either kind of Fragment and starts it for a result through whichever one it
 * holds. Unlike the login activity, it reads no intent extras.
 */
package com.garvifen.phoenix.views.activities.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.views.widgets.ExtEditText;

import org.androidannotations.api.builder.PostActivityStarter;

public final class RegisterActivity_
        extends RegisterActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap routes the registration in setupInjection to this instance's notifier; the
        // previous notifier is put back once super.onCreate returns.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Only registers the view-changed listener; this screen takes no intent extras.
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating through the overridden setContentView is what triggers onViewChanged and the
        // view binding.
        setContentView(R.layout.stock_activity_regitser);
    }

    private void setupInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call lets onViewChanged look ids up in the layout just set.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The field gets null when the layout has no et_account view.
        accountEditText = ((ExtEditText) hasViews.findViewById(R.id.et_account));
        passwordEditText = ((ExtEditText) hasViews.findViewById(R.id.bt_login));
        View view_register = hasViews.findViewById(R.id.bt_register);
        // The listener is attached only when bt_register exists in the layout, so the register
        // handler cannot fire without it.
        if (view_register != null) {
            view_register.setOnClickListener(new RegisterSubmitClickListener(this));
        }
        // Signals the base class only after the fields and listener are in place.
        onViewsReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_;
        // The Up arrow is routed to onBackClick and consumed; every other item gets the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackClick();
            result_ = true;
        } else {
            result_ = super.onOptionsItemSelected(item);
        }
        return result_;
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, RegisterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Context comes from getActivity(), so the fragment must be attached when the
            // builder is created.
            super(fragment.getActivity(), RegisterActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), RegisterActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support Fragment, then framework Fragment, then Activity context; any
            // other context falls back to startActivity without a result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
