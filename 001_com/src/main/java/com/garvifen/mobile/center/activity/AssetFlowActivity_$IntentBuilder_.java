/*
 * Builds the Intent that opens AssetFlowActivity_ and launches it from a Context, a framework
 * Fragment or a support Fragment. startForResult tries the support fragment first, then the
 * framework fragment, then an Activity context. Only if none of these apply does it start the
 * activity plainly, with no result expected.
 */
package com.garvifen.mobile.center.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class AssetFlowActivity_$IntentBuilder_ {

    private Context context;
    private final Intent intent;
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public AssetFlowActivity_$IntentBuilder_(Context context) {
        this.context = context;
        intent = new Intent(context, AssetFlowActivity_.class);
    }

    public AssetFlowActivity_$IntentBuilder_(Fragment fragment) {
        this.fragment = fragment;
        context = fragment.getActivity();
        intent = new Intent(context, AssetFlowActivity_.class);
    }

    public AssetFlowActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        supportFragment = fragment;
        // Reads the host activity once, so the fragment should be attached before the builder is
        // made.
        context = fragment.getActivity();
        intent = new Intent(context, AssetFlowActivity_.class);
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * setFlags replaces any flags already on the Intent rather than adding to them, and the
     * builder is returned for chaining.
     */
    public AssetFlowActivity_$IntentBuilder_ flags(int flags) {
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
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
