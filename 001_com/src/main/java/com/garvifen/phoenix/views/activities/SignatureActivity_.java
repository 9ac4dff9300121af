/*
 * Binds the signature screen's panel and its three text buttons to fields of SignatureActivity,
 * wires their click listeners, and builds intents that start this screen. onCreate makes helper_
 * the current view-change notifier while it registers itself and runs super.onCreate, then sets
 * the layout. Every setContentView variant then tells helper_, which calls onViewChanged to look
 * the views up by id. IntentBuilder_ carries the intent plus the fragment or context it was
 * created from, and startForResult picks which of them launches it.
 */
package com.garvifen.phoenix.views.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.views.widgets.SignatureView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignatureActivity_
        extends SignatureActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it holds the listener registered in onCreate and is fired
     * after each setContentView.
     */
    private final OnViewChangedNotifier helper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static and adds to whichever notifier is current, so
        // helper_ is swapped in while this activity and its superclass register, and the previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper_);
        bindViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set only after the notifier is restored, yet it still reaches
        // onViewChanged, because the override below notifies helper_ directly.
        setContentView(R.layout.stock_activity_signature);
    }

    private void bindViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super returns means the inflated views exist when onViewChanged looks
        // them up by id.
        helper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper_.notifyViewChanged(((HasViews) this));
    }

    /**
     * The overloads differ only in what later launches the intent and receives any result.
     */
    public static SignatureActivity_.IntentBuilder_ intent(Context context) {
        return new SignatureActivity_.IntentBuilder_(context);
    }

    public static SignatureActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SignatureActivity_.IntentBuilder_(fragment);
    }

    public static SignatureActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SignatureActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the current content has no view with that id, and the null
        // checks below then skip wiring that button.
        signaturePanel = ((SignatureView) hasViews.findViewById(R.id.signature_panel));
        sureView = ((TextView) hasViews.findViewById(R.id.sure));
        clearView = ((TextView) hasViews.findViewById(R.id.clear));
        cancelView = ((TextView) hasViews.findViewById(R.id.cancel));
        if (clearView!= null) {
            clearView.setOnClickListener(new SignatureClearClickListener(this));
        }
        if (cancelView!= null) {
            cancelView.setOnClickListener(new SignatureCancelClickListener(this));
        }
        if (sureView!= null) {
            sureView.setOnClickListener(new SignatureSureClickListener(this));
        }
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder< SignatureActivity_.IntentBuilder_ >
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, SignatureActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the context the intent is built with, while the
            // fragment itself is kept for launching.
            super(fragment.getActivity(), SignatureActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SignatureActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an activity context.
            // A support fragment gets no lastOptions, and a non-activity context starts the screen
            // without the request code, so no result comes back.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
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
            // The returned starter wraps the context, not the fragment.
            return new PostActivityStarter(context);
        }

    }

}
