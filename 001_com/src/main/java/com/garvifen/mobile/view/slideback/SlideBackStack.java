package com.garvifen.mobile.view.slideback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the app's open activities in the order they were created, so a screen can find the one
 * below it (and the router can tell whether any screen is open at all).
 */
public class SlideBackStack implements Application.ActivityLifecycleCallbacks {
    private static final List<Activity> ACTIVITIES = Collections.synchronizedList(new ArrayList<Activity>());

    /** The open activities, oldest first. */
    public static List<Activity> getActivities() {
        return ACTIVITIES;
    }

    /** The activity opened before {@code activity}, or null. */
    public Activity getPreActivity(Activity activity) {
        synchronized (ACTIVITIES) {
            int index = ACTIVITIES.indexOf(activity);
            return index > 0 ? ACTIVITIES.get(index - 1) : null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ACTIVITIES.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ACTIVITIES.remove(activity);
    }
}
