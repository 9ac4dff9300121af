package com.peldevia.algalon.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import java.util.HashSet;

@TargetApi(14)
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Tracks started activities to detect foreground and background. A size of 1 after an add
     * means the app came forward, and 0 after a remove means everything stopped.
     */
    private HashSet<Activity> startedActivities = new HashSet<>();
    private Window window;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities.add(activity);
        UserProfile.getInstance().trackActivity(activity);
        // Only the first started activity records a resume and starts polling. A page view is
        // recorded on every start, always after the resume.
        if (startedActivities.size() == 1) {
            EventRecorder.getInstance().recordResume();
            PollingExecutor.getInstance().schedule();
        }
        EventRecorder.getInstance().recordPageView();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        window = activity.getWindow();
        Window.Callback callback = window.getCallback();
        // Keeps the same window callback from being wrapped twice when an activity resumes again.
        if (!(callback instanceof WindowCallbackWrapper)) {
            callback = new WindowCallbackWrapper(callback, window);
            window.setCallback(callback);
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities.remove(activity);
        // The last stop records home and tears down polling.
        if (startedActivities.size() == 0) {
            EventRecorder.getInstance().recordHome();
            PollingExecutor.getInstance().stop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
