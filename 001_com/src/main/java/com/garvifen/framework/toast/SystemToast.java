/*
 * Implements ToastApi by forwarding every call to one platform Toast, created in the constructor
 * with empty text, so the system handles queueing and timing.
 */
package com.garvifen.framework.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

@SuppressWarnings("ALL")
public class SystemToast implements ToastApi {
    /**
     * Unlike the MIUI variant, no gravity is set here, which leaves the platform's default
     * position.
     */
    public static ToastApi makeText(final Context context, final String text, final long duration) {
        return new SystemToast(context).setText(text).setDuration(duration);
    }


    private Context context;
    private Toast toast;

    public SystemToast(Context context) {
        this.context = context;
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    @Override
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    @Override
    public ToastApi setDuration(long duration) {
        // The long is cast to int and passed straight on, so callers give Toast.LENGTH_SHORT or
        // LENGTH_LONG rather than milliseconds.
        toast.setDuration((int) duration);
        return this;
    }

    @Override
    public ToastApi setView(View view) {
        toast.setView(view);
        return this;
    }

    @Override
    public ToastApi setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    @Override
    public ToastApi setText(String text) {
        toast.setText(text);
        return this;
    }

    @Override
    public void show() {
        if (toast != null) {
            toast.show();
        }
    }

    @Override
    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

}
