/*
 * Builds an Intent aimed at BindNewCardActivity_ and launches it from a Context, a framework
 * Fragment or a support Fragment. Each constructor fixes the Intent's target once. Callers may
 * then adjust flags through the chained flags call, and finish with get, start or startForResult.
 * Which constructor was used decides which stored field is non-null, and startForResult picks its
 * launcher from those fields.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class BindNewCardActivity_$IntentBuilder_ {

    private Context context_;
    private final Intent intent_;
    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public BindNewCardActivity_$IntentBuilder_(Context context) {
        context_ = context;
        intent_ = new Intent(context_, BindNewCardActivity_.class);
    }

    public BindNewCardActivity_$IntentBuilder_(Fragment fragment) {
        fragment_ = fragment;
        // The Context is the fragment's host activity, so the fragment must already be attached
        // when the builder is made.
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, BindNewCardActivity_.class);
    }

    public BindNewCardActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        fragmentSupport_ = fragment;
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, BindNewCardActivity_.class);
    }

    public Intent get() {
        return intent_;
    }

    /**
     * setFlags replaces any flags set earlier rather than adding to them; returning this lets
     * calls chain.
     */
    public BindNewCardActivity_$IntentBuilder_ flags(int flags) {
        intent_.setFlags(flags);
        return this;
    }

    public void start() {
        context_.startActivity(intent_);
    }

    /**
     * Checks the support fragment first, then the framework fragment, then an Activity context, so
     * the result returns to whoever built the builder. A plain Context cannot receive results, so
     * the last branch only starts the activity and drops requestCode.
     */
    public void startForResult(int requestCode) {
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
