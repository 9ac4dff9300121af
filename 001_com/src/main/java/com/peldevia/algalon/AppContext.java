package com.peldevia.algalon;

import android.app.Application;

import java.lang.reflect.Method;

/**
 * Finds the host's Application without the host handing it over: the SDK asks the framework's
 * ActivityThread for the current application, and keeps it once found.
 */
public class AppContext {
    private static Application application;

    public static synchronized Application getApplication() {
        if (application == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method currentApplication = activityThread.getDeclaredMethod("currentApplication");
                currentApplication.setAccessible(true);
                application = (Application) currentApplication.invoke(null);
            } catch (Exception e) {
                // not found yet: isReady stays false
            }
        }
        return application;
    }

    /**
     * True once the Application is known; before Application.onCreate it may not be.
     */
    public static boolean isReady() {
        return getApplication() != null;
    }
}
