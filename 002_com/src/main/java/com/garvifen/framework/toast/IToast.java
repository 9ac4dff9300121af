/*
 * Declares a chainable toast: each setter returns the same interface so calls can be strung before
 * show or cancel.
 */
package com.garvifen.framework.toast;

import android.view.View;

public interface IToast {

    IToast setText(String text);

    IToast setDuration(long duration);

    IToast setMargin(float horizontalMargin, float verticalMargin);

    IToast setGravity(int gravity, int xOffset, int yOffset);

    IToast setView(View view);

    void cancel();

    void show();

}
