package com.garvifen.mobile.util;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Shakes views sideways (and vibrates briefly) to show that what was typed or drawn is wrong.
 */
public class EditTextShakeHelper {
    private final Context context;

    public EditTextShakeHelper(Context context) {
        this.context = context;
    }

    public void shake(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
            animation.setInterpolator(new CycleInterpolator(5));
            animation.setDuration(500);
            view.startAnimation(animation);
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(200);
        }
    }
}
