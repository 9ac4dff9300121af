/*
 * Creates and launches the Intent that opens AddressInfo_, starting from a Context, a platform
 * Fragment or a support Fragment. Callers may set flags() first. start() always goes through the
 * context, while startForResult() routes through the fragment given at construction so the result
 * returns to it.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class AddressInfo_$IntentBuilder_ {

    private Context context_;
    private final Intent intent_;
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public AddressInfo_$IntentBuilder_(Context context) {
        context_ = context;
        intent_ = new Intent(context_, AddressInfo_.class);
    }

    public AddressInfo_$IntentBuilder_(Fragment fragment) {
        fragment_ = fragment;
        // For fragment origins, the context is the host activity at construction time.
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, AddressInfo_.class);
    }

    public AddressInfo_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        fragmentSupport_ = fragment;
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, AddressInfo_.class);
    }

    public Intent get() {
        return intent_;
    }

    public AddressInfo_$IntentBuilder_ flags(int flags) {
        // setFlags replaces any flags already on the Intent rather than adding to them.
        intent_.setFlags(flags);
        return this;
    }

    public void start() {
        context_.startActivity(intent_);
    }

    public void startForResult(int requestCode) {
        if (fragmentSupport_!= null)
            fragmentSupport_.startActivityForResult(intent_, requestCode);
        else {
            if (fragment_!= null)
                fragment_.startActivityForResult(intent_, requestCode);
            else {
                // A non-Activity context cannot receive a result, so it falls back to a plain
                // start and the request code is dropped.
                if (context_ instanceof Activity)
                    ((Activity) context_).startActivityForResult(intent_, requestCode);
                else
                    context_.startActivity(intent_);
            }
        }
    }

}
