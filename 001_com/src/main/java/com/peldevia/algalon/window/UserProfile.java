package com.peldevia.algalon.window;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * What the SDK knows of the page the user is on: the last started activity gives the page type
 * (its class name), and, when that activity is a CustomDataSource, the alias and custom data sent
 * with events.
 */
public class UserProfile {
    private static final UserProfile instance = new UserProfile();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static UserProfile getInstance() {
        return instance;
    }

    public void trackActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public String getPageType() {
        Activity activity = currentActivity.get();
        return activity == null ? null : activity.getClass().getName();
    }

    public String getAlias() {
        Activity activity = currentActivity.get();
        return activity instanceof CustomDataSource ? ((CustomDataSource) activity).getAlias() : null;
    }

    public Map<String, Object> getCustomData() {
        Activity activity = currentActivity.get();
        return activity instanceof CustomDataSource ? ((CustomDataSource) activity).getCustomData() : null;
    }
}
