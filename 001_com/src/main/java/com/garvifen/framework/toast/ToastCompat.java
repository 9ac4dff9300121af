/*
 * Picks a toast implementation once, at construction, and forwards every ToastApi call to it. On
 * MIUI with a version code below 6 it uses the window-based MIUIToast, placed 64dp above the
 * bottom; otherwise it uses the platform-backed SystemToast. The static factories default to
 * LENGTH_SHORT.
 */
package com.garvifen.framework.toast;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.garvifen.framework.toast.miui.DensityUtil;
import com.garvifen.framework.toast.miui.MiuiDetector;

@SuppressWarnings("ALL")
public class ToastCompat implements ToastApi {
    public ToastCompat(Context context) {
        // Text is null and duration is -1 here, so the toast's content comes from later setter
        // calls.
        this(context, null, -1);
    }

    ToastCompat(Context context, String text, int duration) {
        Log.d("to", "code" + MiuiDetector.getMiuiVersionCode());
        // An unreadable version code stays -1, which is below 6, so MIUI without a readable code
        // also gets MIUIToast.
        if (MiuiDetector.isMiui() && MiuiDetector.getMiuiVersionCode() < 6) {
            toast = new MIUIToast(context).setText(text).setDuration(duration).setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(context, 64.0F));
        } else {
            toast = new SystemToast(context).setText(text).setDuration(duration);
        }
    }

    public static ToastApi makeTextRes(final Context context, final int textRes) {
        return new ToastCompat(context, context.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static ToastApi makeText(final Context context, final String text) {
        return new ToastCompat(context, text, Toast.LENGTH_SHORT);
    }

    public static ToastApi makeTextWithDuration(final Context context, final String text, final int duration) {
        return new ToastCompat(context, text, duration);
    }

    private ToastApi toast;

    /**
     * The setters return the wrapped toast rather than this wrapper, so further chained calls go
     * straight to the inner implementation.
     */
    @Override
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        return toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public ToastApi setDuration(long duration) {
        return toast.setDuration(duration);
    }

    @Override
    public ToastApi setView(View view) {
        return toast.setView(view);
    }

    @Override
    public ToastApi setMargin(float horizontalMargin, float verticalMargin) {
        return toast.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public ToastApi setText(String text) {
        return toast.setText(text);
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

}
