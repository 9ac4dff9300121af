/*
 * Binds Register's views and click handlers and provides launch builders, using the
 * AndroidAnnotations notifier API. During onCreate it installs its own OnViewChangedNotifier
 * around the parent's onCreate, registers itself as the listener, then sets act_register. Every
 * setContentView overload fires the notifier, which calls onViewChanged. onViewChanged fills
 * sixteen inherited view fields, wires six click listeners to Register methods, and only then
 * calls init(), so init() runs with fields bound and listeners attached. IntentBuilder_ launches
 * the activity from a Context, a framework fragment or a support fragment, picking the matching
 * start call when a result is requested.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.view.TimerTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Register_ extends Register implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its listener, registered in init_; all three setContentView overloads
     * share it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily makes this notifier current so that init_'s registration goes into it; the
        // old notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate returns, so the view fields are null while the
        // parent's onCreate runs; this call drives onViewChanged and then init().
        setContentView(com.garvifen.mobile.R.layout.act_register);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is
        // onViewChangedNotifier_ because onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the hierarchy is replaced; a second setContentView call rebinds every
        // field, attaches fresh listeners and calls init() again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static Register_.IntentBuilder_ intent(Context context) {
        return new Register_.IntentBuilder_(context);
    }

    public static Register_.IntentBuilder_ intent(Fragment fragment) {
        return new Register_.IntentBuilder_(fragment);
    }

    public static Register_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new Register_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled by id from the current content view; an id missing from the layout
        // leaves its field null.
        advertisement = ((ImageView) hasViews.findViewById(com.garvifen.mobile.R.id.advertisement));
        agreement = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.agreement));
        mobile = ((ExtEditText) hasViews.findViewById(com.garvifen.mobile.R.id.mobile));
        password = ((ExtEditText) hasViews.findViewById(com.garvifen.mobile.R.id.password));
        captcha = ((ExtEditText) hasViews.findViewById(com.garvifen.mobile.R.id.captcha));
        sendCaptcha = ((TimerTextView) hasViews.findViewById(com.garvifen.mobile.R.id.sendCaptcha));
        register_password_error_tv = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.register_password_error_tv));
        nextStep = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.nextStep));
        agreement_chex = ((CheckBox) hasViews.findViewById(com.garvifen.mobile.R.id.agreement_chex));
        customer = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.customer));
        pwd_visiable = ((ImageView) hasViews.findViewById(com.garvifen.mobile.R.id.pwd_visiable));
        register_code_img = ((ImageView) hasViews.findViewById(com.garvifen.mobile.R.id.register_code_img));
        register_code_ed = ((ExtEditText) hasViews.findViewById(com.garvifen.mobile.R.id.register_code_ed));
        register_layout = ((ViewGroup) hasViews.findViewById(com.garvifen.mobile.R.id.register_layout));
        tv_captcha_prompt = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.tv_captcha_prompt));
        promotions = ((ImageView) hasViews.findViewById(com.garvifen.mobile.R.id.promotions));
        {
            // The listener is attached only when the view exists; a click calls the inherited
            // register_code_img() method on this activity.
            View view = hasViews.findViewById(com.garvifen.mobile.R.id.register_code_img);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Register_.this.register_code_img();
                    }

                }
                );
            }
        }
        {
            // A click on the captcha timer view forwards to sendCaptcha(); if the id is absent,
            // nothing is attached.
            View view = hasViews.findViewById(com.garvifen.mobile.R.id.sendCaptcha);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {



                    @Override
                    public void onClick(View view) {
                        Register_.this.sendCaptcha();
                    }

                }
                );
            }
        }
        {
            // This uses a click listener, not a checked-change listener, so agreement_chex() runs
            // on user taps but not when the checked state is set in code.
            View view = hasViews.findViewById(com.garvifen.mobile.R.id.agreement_chex);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Register_.this.agreement_chex();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.garvifen.mobile.R.id.nextStep);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Register_.this.nextStep();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.garvifen.mobile.R.id.customer);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Register_.this.customer();
                    }

                }
                );
            }
        }
        {
            // The password-visibility icon routes to pwdInsiable(), whose name differs from the
            // view id.
            View view = hasViews.findViewById(com.garvifen.mobile.R.id.pwd_visiable);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        Register_.this.pwdInsiable();
                    }

                }
                );
            }
        }
        // Runs last, after all fields and listeners are set, so init() can rely on them.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<Register_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, Register_.class);
        }

        /**
         * The builder's context is the fragment's host activity, and getActivity() is read at
         * construction, so the fragment must already be attached when the builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), Register_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), Register_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in order: support fragment, framework fragment, Activity context;
            // for a non-Activity Context the intent is started without requestCode, since no
            // result can come back.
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
