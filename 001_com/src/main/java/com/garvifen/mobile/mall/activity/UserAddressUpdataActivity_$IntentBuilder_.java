/*
 * Makes and fires an Intent that opens UserAddressUpdataActivity_, taking the context from a
 * Context or from a framework or support Fragment. The caller can set flags in a chain and then
 * take the Intent with get or launch it with start or startForResult.
 */
package com.garvifen.mobile.mall.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class UserAddressUpdataActivity_$IntentBuilder_ {

    private Context context_;
    private final Intent intent_;
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public UserAddressUpdataActivity_$IntentBuilder_(Context context) {
        context_ = context;
        intent_ = new Intent(context_, UserAddressUpdataActivity_.class);
    }

    public UserAddressUpdataActivity_$IntentBuilder_(Fragment fragment) {
        fragment_ = fragment;
        // The fragment's activity is captured at construction, so the fragment has to be attached
        // by then.
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, UserAddressUpdataActivity_.class);
    }

    public UserAddressUpdataActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        fragmentSupport_ = fragment;
        context_ = fragment.getActivity();
        intent_ = new Intent(context_, UserAddressUpdataActivity_.class);
    }

    public Intent get() {
        return intent_;
    }

    public UserAddressUpdataActivity_$IntentBuilder_ flags(int flags) {
        // Intent.setFlags overwrites the whole flag set, so only the value from the last flags
        // call is kept.
        intent_.setFlags(flags);
        return this;
    }

    public void start() {
        // A builder made from a fragment still launches from that fragment's activity here, with
        // no result delivered.
        context_.startActivity(intent_);
    }

    public void startForResult(int requestCode) {
        // The lookup order, support fragment, framework fragment, then Activity, sends the result
        // back to the component that made the builder.
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent_, requestCode);
        } else {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (context_ instanceof Activity) {
                    ((Activity) context_).startActivityForResult(intent_, requestCode);
                } else {
                    // With a context that is not an Activity, the request code is ignored and no
                    // result is returned.
                    context_.startActivity(intent_);
                }
            }
        }
    }

}
