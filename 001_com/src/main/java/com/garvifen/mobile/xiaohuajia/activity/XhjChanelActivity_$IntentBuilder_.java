/*
 * Builds an Intent aimed at XhjChanelActivity_ and starts it from a Context, a platform Fragment
 * or a support Fragment. The fragment constructors take their context from the fragment's
 * activity. setFlags replaces the intent's flags and returns the builder, so flags can be set
 * before start or startForResult.
 */
package com.garvifen.mobile.xiaohuajia.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class XhjChanelActivity_$IntentBuilder_ {

    private Context context;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    private final Intent intent;

    public XhjChanelActivity_$IntentBuilder_(Context context) {
        this.context = context;
        intent = new Intent(context, XhjChanelActivity_.class);
    }

    public XhjChanelActivity_$IntentBuilder_(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        intent = new Intent(context, XhjChanelActivity_.class);
    }

    public XhjChanelActivity_$IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
        this.supportFragment = supportFragment;
        context = supportFragment.getActivity();
        intent = new Intent(context, XhjChanelActivity_.class);
    }

    public Intent getIntent() {
        return intent;
    }

    public XhjChanelActivity_$IntentBuilder_ setFlags(int flags) {
        intent.setFlags(flags);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }

    /**
     * Launches from the most specific owner so that the result comes back there: the support
     * fragment first, then the platform fragment, then an Activity context.
     */
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if ((context instanceof Activity)) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A context that is not an Activity can't receive a result, so the intent is
                    // started plainly and requestCode is dropped.
                    context.startActivity(intent);
                }
            }
        }
    }

}
