/*
 * Concrete screen class that wires the layout to ChangePasswd and helps other code start it.
 * onCreate puts its own view-change notifier in place, registers itself, runs the parent's
 * onCreate, then restores the previous notifier. The setContentView call that follows fires
 * onViewChanged, which binds the views, attaches the click handlers and calls init().
 * IntentBuilder_ builds the launch Intent from a Context or from either kind of Fragment.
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
import com.garvifen.mobile.common.widget.ExtEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswd_
    extends ChangePasswd
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ goes onto this screen's notifier because that notifier
        // is current at that moment. Restoring the previous one afterwards keeps later
        // registrations elsewhere from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must come after the notifier setup, because every setContentView override calls
        // notifyViewChanged, and that is what binds the fields.
        setContentView(R.layout.act_change_password);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup uses the id with the same name as its field, and a missing view leaves its
        // field null.
        cur_password = ((ExtEditText) hasViews.findViewById(R.id.cur_password));
        new_password = ((ExtEditText) hasViews.findViewById(R.id.new_password));
        confirm_password = ((ExtEditText) hasViews.findViewById(R.id.confirm_password));
        captcha = ((ExtEditText) hasViews.findViewById(R.id.captcha));
        sendCaptcha = ((TextView) hasViews.findViewById(R.id.sendCaptcha));
        changepwd_reset = ((TextView) hasViews.findViewById(R.id.changepwd_reset));
        changepwd_save = ((TextView) hasViews.findViewById(R.id.changepwd_save));

        // A click listener is attached only when its view exists, so a layout without one of these
        // buttons does not crash here.
        if (sendCaptcha != null) {
            sendCaptcha.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    sendCaptcha();
                }

            });
        }

        if (changepwd_reset != null) {
            changepwd_reset.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    changepwd_reset();
                }

            });
        }

        if (changepwd_save != null) {
            changepwd_save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    changepwd_save();
                }

            });
        }

        // init() is called last because it relies on the fields bound above.
        init();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder< IntentBuilder_ >
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * The Context constructor stores no Fragment, so startForResult falls through to the
         * Activity or Context branch.
         */
        public IntentBuilder_(Context context) {
            super(context, ChangePasswd_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The launch uses the Fragment's Activity as the context, and the Fragment is kept so
            // the result goes back to it.
            super(fragment.getActivity(), ChangePasswd_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChangePasswd_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A support Fragment takes priority, then a platform Fragment, then an Activity
            // context. Any other context starts the screen without a result, so requestCode is
            // ignored in that case.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so a plain start is used
                        // with the same options.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }

}
