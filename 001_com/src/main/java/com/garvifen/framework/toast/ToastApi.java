/*
 * Fluent toast contract: each setter returns a ToastApi so calls can chain, then show() displays
 * the toast and cancel() withdraws it.
 */
package com.garvifen.framework.toast;

import android.view.View;

public interface ToastApi {
    public ToastApi setGravity(final int gravity, final int xOffset, final int yOffset);

    public ToastApi setDuration(final long duration);

    public ToastApi setView(final View view);

    public ToastApi setMargin(final float horizontalMargin, final float verticalMargin);

    public ToastApi setText(final String text);

    public void show();

    public void cancel();
}
