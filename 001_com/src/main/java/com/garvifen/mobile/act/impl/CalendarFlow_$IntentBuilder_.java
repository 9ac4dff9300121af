/*
 * Builds the Intent that opens CalendarFlow_ from a Context, a support-library Fragment or a
 * framework Fragment. startForResult tries the support fragment first, then the framework
 * fragment, then an Activity context. A plain Context gets startActivity instead, so no result
 * comes back. start always launches through the context, even when a fragment was given.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class CalendarFlow_$IntentBuilder_ {

    private final Intent intent_;
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    private Context context_;

    public CalendarFlow_$IntentBuilder_(Context context) {
        context_ = context;
        intent_ = new Intent(context_, CalendarFlow_.class);
    }

    public CalendarFlow_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        fragmentSupport_ = fragment;
        // The fragment must be attached, because its getActivity result becomes the context for
        // the Intent and for start.
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, CalendarFlow_.class);
    }

    public CalendarFlow_$IntentBuilder_(Fragment fragment) {
        fragment_ = fragment;
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, CalendarFlow_.class);
    }

    /**
     * Returns the builder's own Intent, so a later flags call still changes what was returned.
     */
    public Intent get() {
        return intent_;
    }

    /**
     * setFlags replaces any flags already on the Intent rather than adding to them; the method
     * returns this for chaining.
     */
    public CalendarFlow_$IntentBuilder_ flags(int flags) {
        intent_.setFlags(flags);
        return this;
    }

    public void start() {
        context_.startActivity(intent_);
    }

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
