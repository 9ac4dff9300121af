/*
 * Wires the activity's annotated action bar field to its view and clears it again. The constructor
 * looks the required view up in the given source and assigns it to the target. unbind sets the
 * field and the held target to null, so a second unbind call throws IllegalStateException.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;

public class XhjCheckSelfCharitySaleActivity_ViewBinding<T extends XhjCheckSelfCharitySaleActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public XhjCheckSelfCharitySaleActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.xiaohj_actionbar = Utils.findRequiredView(source, R.id.xiaohj_actionbar, "field 'xiaohj_actionbar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xiaohj_actionbar = null;

        this.target = null;
    }
}
