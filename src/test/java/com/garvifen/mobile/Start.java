package com.garvifen.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: lets the main looper run as time passes, following the screens an activity opens. */
final class Start {

    private Start() {
    }

    /** Runs the main looper for the given seconds of clock, 100 ms at a time, with real time for background replies. */
    static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the next screen the activity opens within the given seconds, or null. */
    static Intent follow(Activity activity, int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle(0);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }
}
