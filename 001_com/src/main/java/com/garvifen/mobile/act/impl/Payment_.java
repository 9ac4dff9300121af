/*
 * Extends Payment so that its web views are bound and its init() runs once the act_payment layout
 * is set. It also supplies builders that launch it. onCreate makes its own OnViewChangedNotifier
 * current, registers itself, runs afterInject in init_, runs Payment's onCreate, restores the
 * previous notifier and then sets the layout. Setting content notifies that notifier, which calls
 * onViewChanged. The nested IntentBuilder_ launches from a support fragment, a platform fragment
 * or the context.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Payment_
    extends Payment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged through the setContentView override
        // below.
        setContentView(R.layout.act_payment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // afterInject requests the window progress feature, so it must run here, before
        // super.onCreate and before any content view is set.
        afterInject();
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

    public static Payment_.IntentBuilder_ intent(Context context) {
        return new Payment_.IntentBuilder_(context);
    }

    public static Payment_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new Payment_.IntentBuilder_(fragment);
    }

    public static Payment_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new Payment_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        webContainer = ((ViewGroup) hasViews.findViewById(R.id.web_container));
        // init() uses webView right away, so both fields are assigned first. A later
        // setContentView call would bind them again and post the payment request again.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<Payment_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, Payment_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), Payment_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), Payment_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results return to the support fragment when present, then to the platform fragment,
            // then to an Activity context. A non-Activity context can only start the activity
            // without a result, so requestCode is not used there.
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
