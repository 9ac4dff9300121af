/*
 * Binds a TextActivity's two buttons from the given root view and sets them back to null on
 * unbind, so those fields hold views only between the two calls.
 */
package com.garvifen.mobile.crowdfunding.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvifen.mobile.crowdfunding.R;

public class TextActivity_ViewBinding<T extends TextActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TextActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btnUser = Utils.findRequiredViewAsType(source, R.id.btn_user, "field 'btnUser'", Button.class);
        target.btnClick = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'btnClick'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnUser = null;
        target.btnClick = null;

        this.target = null;
    }
}
