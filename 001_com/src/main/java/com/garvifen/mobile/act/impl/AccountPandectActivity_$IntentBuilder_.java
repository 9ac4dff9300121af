/*
 * Builds and launches the Intent that opens AccountPandectActivity_, starting from a Context, a
 * platform Fragment or a support Fragment. Each constructor fixes the target class. flags() may
 * then adjust the Intent before start() or startForResult() sends it, and get() hands it to
 * callers that launch it themselves.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class AccountPandectActivity_$IntentBuilder_ {

    private Context context_;
    private final Intent intent_;
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public AccountPandectActivity_$IntentBuilder_(Context context) {
        context_ = context;
        intent_ = new Intent(context_, AccountPandectActivity_.class);
    }

    public AccountPandectActivity_$IntentBuilder_(Fragment fragment) {
        fragment_ = fragment;
        // The launching context is the fragment's host activity, read once here.
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, AccountPandectActivity_.class);
    }

    public AccountPandectActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        fragmentSupport_ = fragment;
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, AccountPandectActivity_.class);
    }

    public Intent get() {
        return intent_;
    }

    public AccountPandectActivity_$IntentBuilder_ flags(int flags) {
        intent_.setFlags(flags);
        return this;
    }

    public void start() {
        context_.startActivity(intent_);
    }

    /**
     * The result goes to whichever origin was given: the support fragment first, then the platform
     * fragment, then an Activity context; any other context gets a plain start with no result.
     */
    public void startForResult(int requestCode) {
        if (fragmentSupport_!= null)
            fragmentSupport_.startActivityForResult(intent_, requestCode);
        else {
            if (fragment_!= null)
                fragment_.startActivityForResult(intent_, requestCode);
            else {
                if (context_ instanceof Activity)
                    ((Activity) context_).startActivityForResult(intent_, requestCode);
                else
                    context_.startActivity(intent_);
            }
        }
    }

}
