/*
 * Builds the Intent that opens XhjRaiseCharitySaleActivity_ and launches it from a Context, a
 * platform Fragment or a support Fragment. Each constructor fixes the target class, and withFlags
 * can be chained before start or startForResult. getIntent returns that same Intent, so callers
 * can change it before starting.
 */
package com.garvifen.mobile.xiaohuajia.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class XhjRaiseCharitySaleActivity_$IntentBuilder_ {

    private final Intent intent;
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    private Context context;

    public XhjRaiseCharitySaleActivity_$IntentBuilder_(Context context) {
        this.context = context;
        intent = new Intent(context, XhjRaiseCharitySaleActivity_.class);
    }

    public XhjRaiseCharitySaleActivity_$IntentBuilder_(Fragment fragment) {
        this.fragment = fragment;
        context = fragment.getActivity();
        intent = new Intent(context, XhjRaiseCharitySaleActivity_.class);
    }

    public XhjRaiseCharitySaleActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        supportFragment = fragment;
        context = fragment.getActivity();
        intent = new Intent(context, XhjRaiseCharitySaleActivity_.class);
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * setFlags replaces any flags already set rather than adding to them.
     */
    public XhjRaiseCharitySaleActivity_$IntentBuilder_ withFlags(int flags) {
        intent.setFlags(flags);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }

    /**
     * The result goes to the first available of the support fragment, the platform fragment or an
     * Activity context. A non-Activity context falls back to a plain start, so no result is
     * delivered.
     */
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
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
