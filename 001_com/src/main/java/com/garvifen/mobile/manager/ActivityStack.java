/*
 * Keeps one shared registry of open Base activities, keyed by class name, in a LinkedHashMap. The
 * map's insertion order is the stack order, and its last entry counts as the top. Adding moves an
 * activity to the end. Removing by instance only succeeds if that exact instance is still the one
 * registered, so an older instance going away cannot drop a newer one. The finish methods gather
 * their targets into a separate list before calling finish, so the map can change during those
 * calls without breaking the loop.
 */
package com.garvifen.mobile.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.util.AppLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ActivityStack {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ActivityStack instance;
    public static final String TAG = ActivityStack.class.getSimpleName();
    private LinkedHashMap<String, Base> activities;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    private ActivityStack() {
        activities = new LinkedHashMap<String, Base>();
    }

    /**
     * Keyed by class name, so a second instance of the same class replaces the first. An existing
     * key is removed before it is put again, so it moves to the top.
     */
    public void addActivity(Base base) {
        // Example: add A, then B, then A again. The order becomes B, A, so A is the top.
        if (activities != null && base != null) {
            activities.remove(base.getClass().getName());
            activities.put(base.getClass().getName(), base);
        }
    }

    /**
     * Removes by class name, but only when the entry held is this same instance.
     */
    public void removeActivity(Activity activity) {
        if (activities != null && activity != null) {
            String className = activity.getClass().getName();
            // Compares references, not class names. If a newer instance of the same class replaced
            // this one, the newer entry stays.
            if (activities.get(className) == activity) {
                activities.remove(className);
            }
        }
    }

    /**
     * Removes whatever is registered under the name, whichever instance it is.
     */
    public void removeActivityByName(String activityName) {
        if (activities != null && !TextUtils.isEmpty(activityName)) {
            activities.remove(activityName);
        }
    }

    /**
     * Returns null for an empty or null name, and for a name that is not registered.
     */
    public Base getActivityByName(String activityName) {
        if (activities == null || TextUtils.isEmpty(activityName)) {
            return null;
        }
        Base base = activities.get(activityName);
        if (base == null) {
            return null;
        }
        return base;
    }

    /**
     * Calls finish on every registered activity, from the bottom of the stack to the top.
     */
    public void finishAll() {
        List<Base> baseActivity = new ArrayList<Base>();
        for (Base activity : activities.values()) {
            if (activity != null) {
                baseActivity.add(activity);
            }
        }
        for (int i = 0; i < baseActivity.size(); i++) {
            Base base = baseActivity.get(i);
            base.finish();
        }
    }

    /**
     * The name is compared with getClass().getName(), so it must be the fully qualified class
     * name. A null or unmatched name finishes every activity.
     */
    public void finishAllExcept(String name) {
        AppLog.debug(TAG, "CurBaseName=" + name);
        List<Base> needActivity = new ArrayList<Base>();
        for (Base base : activities.values()) {
            if (base != null) {
                if (!base.getClass().getName().equals(name)) {
                    needActivity.add(base);
                }
            }
        }
        for (int i = 0; i < needActivity.size(); i++) {
            Base base = needActivity.get(i);
            base.finish();
        }
    }

    public boolean isEmpty() {
        return activities == null || activities.size() == 0;
    }

    /**
     * Walks every entry to reach the last one. Returns "" when the registry is empty.
     */
    public String getTopActivityName() {
        Base temp = null;
        for (Base activity : activities.values()) {
            temp = activity;
        }
        if (temp != null) {
            return temp.getClass().getName();
        } else {
            return "";
        }

    }

    /**
     * Same walk as getTopActivityName, but returns the instance itself, or null when the registry
     * is empty.
     */
    public Base getTopActivity() {
        Base temp = null;
        for (Base activity : activities.values()) {
            temp = activity;
        }
        if (temp != null) {
            AppLog.debug(TAG, "ActivityInApp=" + temp.getClass().getName());
            return temp;
        } else {
            return null;
        }
    }

}
