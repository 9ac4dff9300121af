/*
 * Builds an Intent that targets ChannelDescriptionActivity_ and starts that activity for a
 * Context, a framework Fragment or a support Fragment. The constructor sets the target once and
 * records the caller in one of three fields. flags chains before get, start or startForResult.
 * startForResult reads those fields to route the result back to the same caller.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class ChannelDescriptionActivity_$IntentBuilder_ {

    private Context context_;
    private final Intent intent_;
    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public ChannelDescriptionActivity_$IntentBuilder_(Context context) {
        context_ = context;
        intent_ = new Intent(context_, ChannelDescriptionActivity_.class);
    }

    public ChannelDescriptionActivity_$IntentBuilder_(Fragment fragment) {
        fragment_ = fragment;
        // getActivity supplies the Context, so the fragment has to be attached to an activity
        // before this builder is created.
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, ChannelDescriptionActivity_.class);
    }

    public ChannelDescriptionActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        fragmentSupport_ = fragment;
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, ChannelDescriptionActivity_.class);
    }

    public Intent get() {
        return intent_;
    }

    /**
     * The given flags overwrite any that were set before. The builder itself is returned so the
     * call can be chained.
     */
    public ChannelDescriptionActivity_$IntentBuilder_ flags(int flags) {
        intent_.setFlags(flags);
        return this;
    }

    public void start() {
        context_.startActivity(intent_);
    }

    /**
     * The order is support fragment, then framework fragment, then Activity. A non-Activity
     * Context has no startActivityForResult, so it falls back to a plain start and the request
     * code is lost.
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
