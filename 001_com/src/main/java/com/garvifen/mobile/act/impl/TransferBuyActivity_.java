/*
 * Subclass of TransferBuyActivity that binds the purchase screen's views and hands out an intent
 * builder for opening it. onCreate makes its own OnViewChangedNotifier current, registers itself
 * as the listener, runs the parent onCreate, and restores the previous notifier. It then sets the
 * act_transfer_buy layout. Every setContentView overload calls notifyViewChanged, which reaches
 * onViewChanged. That method assigns the inherited view fields, hooks the confirm button to
 * confirmInvest and calls init. IntentBuilder_ remembers which kind of caller created it, so
 * startForResult can send the result back to that fragment or activity.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.mobile.common.widget.KeyboardLayout;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferBuyActivity_ extends TransferBuyActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and super.onCreate. The static
        // registerOnViewChangedListener adds to whichever notifier is current, so this activity
        // lands on its own notifier. The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here fires onViewChanged, so the view fields stay null until this
        // call returns.
        setContentView(com.garvifen.mobile.R.layout.act_transfer_buy);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinding after every content change keeps the view fields matched to the current
        // layout. The two overloads below do the same.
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

    /**
     * Each factory returns a fresh builder. The Fragment variants take the fragment's activity as
     * the context, so the fragment must be attached.
     */
    public static TransferBuyActivity_.IntentBuilder_ intent(Context context) {
        return new TransferBuyActivity_.IntentBuilder_(context);
    }

    public static TransferBuyActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TransferBuyActivity_.IntentBuilder_(fragment);
    }

    public static TransferBuyActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TransferBuyActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null when the layout lacks an id, so any of these fields can be null.
        // Only the button is checked before use.
        this.confirm_mainlayout = (KeyboardLayout) hasViews.findViewById(com.garvifen.mobile.R.id.confirm_mainlayout);
        this.transfer_left_amount = (TextView) hasViews.findViewById(com.garvifen.mobile.R.id.transfer_left_amount);
        this.transfer_available_amount = (TextView) hasViews.findViewById(com.garvifen.mobile.R.id.transfer_available_amount);
        this.etAmount = (EditText) hasViews.findViewById(com.garvifen.mobile.R.id.etAmount);
        this.transfer_benjin = (TextView) hasViews.findViewById(com.garvifen.mobile.R.id.transfer_benjin);
        this.transfer_time = (TextView) hasViews.findViewById(com.garvifen.mobile.R.id.transfer_time);
        this.transfer_recieve_amount = (TextView) hasViews.findViewById(com.garvifen.mobile.R.id.transfer_recieve_amount);
        this.confirmInvest = (Button) hasViews.findViewById(com.garvifen.mobile.R.id.confirmInvest);
        this.transfer_buy_amount = (TextView) hasViews.findViewById(com.garvifen.mobile.R.id.transfer_buy_amount);
        // Without the button, the click hook is skipped but init still runs.
        if (confirmInvest != null) {
            confirmInvest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TransferBuyActivity_.this.confirmInvest();
                }
            });
        }
        // init runs only after every field above is assigned, so it can read them.
        init();
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<TransferBuyActivity_.IntentBuilder_> {

        /**
         * At most one of these is set, depending on the constructor used. Both stay null when the
         * builder was made from a plain Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TransferBuyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TransferBuyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TransferBuyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
