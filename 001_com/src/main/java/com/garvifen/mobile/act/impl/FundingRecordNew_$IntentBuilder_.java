/*
 * Creates the Intent for FundingRecordNew_ and starts it from a Context, a framework Fragment or a
 * support Fragment. The target class is fixed in the constructor, which also keeps the caller in
 * one field. flags can be chained before get, start or startForResult. startForResult chooses its
 * launcher from whichever field is set.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class FundingRecordNew_$IntentBuilder_ {

    private Context context_;
    private final Intent intent_;
    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public FundingRecordNew_$IntentBuilder_(Context context) {
        context_ = context;
        intent_ = new Intent(context_, FundingRecordNew_.class);
    }

    public FundingRecordNew_$IntentBuilder_(Fragment fragment) {
        fragment_ = fragment;
        // The host activity becomes the Context, so the fragment must be attached at construction
        // time.
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, FundingRecordNew_.class);
    }

    public FundingRecordNew_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        fragmentSupport_ = fragment;
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, FundingRecordNew_.class);
    }

    public Intent get() {
        return intent_;
    }

    /**
     * setFlags discards any flags set before. The return value allows chaining.
     */
    public FundingRecordNew_$IntentBuilder_ flags(int flags) {
        intent_.setFlags(flags);
        return this;
    }

    public void start() {
        context_.startActivity(intent_);
    }

    /**
     * Results return to the support fragment, the framework fragment or an Activity, tried in that
     * order. Any other Context can only start the activity, so requestCode is ignored in that
     * case.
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
