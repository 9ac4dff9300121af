/*
 * Subclass of BindPaymentAccount that is launched in its place. It inflates the
 * act_bind_payment_account_new layout, binds ten view fields, attaches click handlers and then
 * calls init. onCreate installs this instance's OnViewChangedNotifier while init_ registers the
 * activity, restores the previous notifier after super.onCreate, and then sets the content view.
 * Every setContentView overload notifies the listener, so onViewChanged rebinds the views and
 * reruns init whenever content changes. IntentBuilder_ starts the activity from a context, a
 * platform fragment or a support fragment, for a result where the caller can receive one.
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

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.view.html.TextViewWithLinks;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindPaymentAccount_ extends BindPaymentAccount
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the global notifier around init_ makes registerOnViewChangedListener attach
        // this activity to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is restored. Notification goes through the
        // instance field, so onViewChanged still runs.
        setContentView(R.layout.act_bind_payment_account_new);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This notification triggers field binding and init, so content set through any overload
        // gets the same setup.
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

    public static BindPaymentAccount_.IntentBuilder_ intent(Context context) {
        return new BindPaymentAccount_.IntentBuilder_(context);
    }

    public static BindPaymentAccount_.IntentBuilder_ intent(Fragment fragment) {
        return new BindPaymentAccount_.IntentBuilder_(fragment);
    }

    public static BindPaymentAccount_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BindPaymentAccount_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_bind_tips = (TextView) hasViews.findViewById(R.id.tv_bind_tips);
        name = (ExtEditText) hasViews.findViewById(R.id.name);
        idcard = (ExtEditText) hasViews.findViewById(R.id.idcard);
        agreement = (CheckBox) hasViews.findViewById(R.id.agreement);
        bt_agreement = (TextView) hasViews.findViewById(R.id.bt_agreement);
        container = (ViewGroup) hasViews.findViewById(R.id.container);
        agreement_tv_link = (TextViewWithLinks) hasViews.findViewById(R.id.agreement_tv_link);
        iv_open_img = (ImageView) hasViews.findViewById(R.id.iv_open_img);
        agreement_check_container = (ViewGroup) hasViews.findViewById(R.id.agreement_check_container);
        bind_containter = (ViewGroup) hasViews.findViewById(R.id.bind_containter);
        // Each click handler is attached only when its view exists in the current layout. A
        // missing id leaves the field null and no handler set.
        if (iv_open_img != null) {
            iv_open_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Forwards to the parent's iv_open_img method, which holds the actual
                    // behaviour.
                    BindPaymentAccount_.this.iv_open_img();
                }
            });
        }
        if (bt_agreement != null) {
            bt_agreement.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BindPaymentAccount_.this.bt_agreement();
                }

            });
        }
        // Called last, so init sees every bound field and attached handler.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<BindPaymentAccount_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BindPaymentAccount_.class);
        }

        /**
         * Uses fragment.getActivity() as the context, so the fragment must be attached when the
         * builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BindPaymentAccount_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BindPaymentAccount_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context.
            // The support-fragment call passes no options. A non-Activity context uses plain
            // startActivity, so the request code has no effect there.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(
                                (Activity) context,
                                intent,
                                requestCode,
                                lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
