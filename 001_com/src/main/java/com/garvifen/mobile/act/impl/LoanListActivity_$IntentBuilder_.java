/*
 * Builds an explicit Intent aimed at LoanListActivity_ and launches it from a Context, a framework
 * Fragment or a support Fragment. Each constructor stores its source and takes the Context from
 * it. flags() chains before start() or startForResult(). get() returns the same Intent, so callers
 * can add extras before launching.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class LoanListActivity_$IntentBuilder_ {

    private Context context_;
    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    private final Intent intent_;

    public LoanListActivity_$IntentBuilder_(Context context) {
        context_ = context;
        intent_ = new Intent(context_, LoanListActivity_.class);
    }

    public LoanListActivity_$IntentBuilder_(android.app.Fragment fragment) {
        fragment_ = fragment;
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, LoanListActivity_.class);
    }

    public LoanListActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        fragmentSupport_ = fragment;
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, LoanListActivity_.class);
    }

    public Intent get() {
        return intent_;
    }

    public LoanListActivity_$IntentBuilder_ flags(int flags) {
        // setFlags replaces any flags set earlier, so two chained flags() calls keep only the
        // second value.
        intent_.setFlags(flags);
        return this;
    }

    public void start() {
        context_.startActivity(intent_);
    }

    public void startForResult(int requestCode) {
        // A support fragment is tried first, then a framework fragment, so the result reaches that
        // fragment's onActivityResult. A plain Context cannot receive results, so it starts the
        // activity normally and requestCode is dropped.
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent_, requestCode);
        } else {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (context_ instanceof Activity) {
                    ((Activity) context_).startActivityForResult(intent_, requestCode);
                } else {
                    context_.startActivity(intent_);
                }
            }
        }
    }

}
