/*
 * Extends ResetPasswd with the AndroidAnnotations view-binding pattern. In onCreate it routes
 * view-change notices to its own notifier while the parent class initialises, then sets the reset
 * layout. Each setContentView override fires onViewChanged, which looks up the title, captcha
 * field, send-captcha button and save button, wires the two buttons' clicks to the parent's
 * handlers and then calls init(). The nested IntentBuilder_ builds intents for this class and
 * starts it for a result from a support fragment, a framework fragment or a context.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ResetPasswd_
        extends ResetPasswd
        implements org.androidannotations.api.view.HasViews,org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Per-instance notifier that holds the listener registered in init_ and is fired by every
     * setContentView variant.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replaced notifier is returned so it can be restored once super.onCreate finishes.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        // Listener registration happens in init_ before the parent's onCreate, so views set during
        // the parent's onCreate are already bound.
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; it still notifies this instance's own
        // notifier, so the view lookup and init() run here.
        setContentView(R.layout.act_reset_passwd);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that is current at this moment, which is
        // onViewChangedNotifier_ because of the swap in onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the fields, so they always point at the views of the
        // current layout.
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
     * The three overloads pick the IntentBuilder_ constructor for the caller type, which decides
     * how startForResult launches the activity.
     */
    public static ResetPasswd_.IntentBuilder_ intent(Context context) {
        return new ResetPasswd_.IntentBuilder_(context);
    }

    public static ResetPasswd_.IntentBuilder_ intent(Fragment fragment) {
        return new ResetPasswd_.IntentBuilder_(fragment);
    }

    public static ResetPasswd_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ResetPasswd_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Assigns the parent's fields. Any id missing from the current layout leaves its field
        // null.
        resetpw_title = ((TextView) hasViews.findViewById(R.id.resetpw_title));
        captcha = ((ExtEditText) hasViews.findViewById(R.id.captcha));
        sendCaptcha = ((TextView) hasViews.findViewById(R.id.sendCaptcha));
        resetpwd_save = ((TextView) hasViews.findViewById(R.id.resetpwd_save));
        TextView view_sendCaptcha = sendCaptcha;
        // The null checks skip click wiring for buttons the layout lacks, without throwing.
        if (view_sendCaptcha!= null) {
            view_sendCaptcha.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResetPasswd_.this.sendCaptcha();
                }
            });
        }
        TextView view_resetpwd_save = resetpwd_save;
        if (view_resetpwd_save!= null) {
            view_resetpwd_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResetPasswd_.this.resetpwd_save();
                }
            });
        }
        // Called only after all lookups and listeners, so the parent's init() sees bound views.
        init();
    }

    /**
     * Keeps at most one fragment, set by the constructor used, so startForResult knows which
     * caller should receive the result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ResetPasswd_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ResetPasswd_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ResetPasswd_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ResetPasswd_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment, then the framework fragment, then an Activity context. The
         * support path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so it falls back to a
                        // plain start and the request code is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter tied to the original context, whichever path launched the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
