/*
 * Builds the Intent that opens AccountTotalDetailActivity_ and launches it from a Context, a
 * framework Fragment or a support Fragment. The constructor records which caller was given, and
 * startForResult picks its launch path from that. Flags may be changed on the shared Intent before
 * start or startForResult is called.
 */
package com.garvifen.mobile.center.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class AccountTotalDetailActivity_$IntentBuilder_ {

    private Context context;
    private final Intent intent;
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public AccountTotalDetailActivity_$IntentBuilder_(Context context) {
        this.context = context;
        intent = new Intent(context, AccountTotalDetailActivity_.class);
    }

    public AccountTotalDetailActivity_$IntentBuilder_(Fragment fragment) {
        this.fragment = fragment;
        // The host activity is read once here, so the fragment should already be attached when the
        // builder is created.
        context = fragment.getActivity();
        intent = new Intent(context, AccountTotalDetailActivity_.class);
    }

    public AccountTotalDetailActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        supportFragment = fragment;
        context = fragment.getActivity();
        intent = new Intent(context, AccountTotalDetailActivity_.class);
    }

    public Intent getIntent() {
        return intent;
    }

    public AccountTotalDetailActivity_$IntentBuilder_ flags(int flags) {
        intent.setFlags(flags);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }

    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // When there is no fragment and the Context is not an Activity, this falls through
                // to a plain launch, so no result will come back in that case.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
