/*
 * Tracks the app's activities through Application lifecycle callbacks to know whether the app is
 * in the foreground, whether the main activity exists and which activity is in front. init stores
 * the Application and registers two callback objects on it. One sets a flag while a Main_ instance
 * exists. The other keeps the list of started activities, a map of live activities to per-activity
 * counters and the resumed activity. When the started list becomes non-empty or empty again,
 * registered AppStateListeners get ACTIVE or INACTIVE, and each start of a non-splash activity may
 * open a gesture screen after a long absence.
 */
package com.garvifen.mobile.act.workflows;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garvifen.mobile.App;
import com.garvifen.mobile.act.impl.GarvifenSplash;
import com.garvifen.mobile.act.impl.Gesture_;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.ReviseGesture_;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.GarvifenAlarmManager;
import com.wbtech.ums.UmsAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ActivityLifecycleManager {
    public static final String lifeTag = ActivityLifecycleManager.class
            .getSimpleName();
    private Application mApplication;
    private Activity mCurrentResumedActivity;
    /**
     * Written only by mMainActivityListener; volatile so readers on other threads see the latest
     * value.
     */
    private volatile boolean mIsMainActivityRunning = false;
    /**
     * True exactly while mStartedActivities is non-empty, kept in step by the start and stop
     * callbacks.
     */
    private volatile boolean mIsAppActive = false;
    private ArrayList<AppStateListener> mAppStateListeners = new ArrayList<AppStateListener>();
    /**
     * Activities started and not yet stopped, in start order; getTopStartedActivity reads the last
     * entry.
     */
    private ArrayList<Activity> mStartedActivities = new ArrayList<Activity>();
    /**
     * Holds an activity from its create callback to its destroy callback; isMainActivityOnTop
     * scans it.
     */
    private HashMap<Activity,ActivityTrace> mAliveActivities = new HashMap<Activity,ActivityTrace>();
    /**
     * Task id of the last created Main activity, or -1 until one is created; isMainActivityOnTop
     * compares traces against it.
     */
    private int mMainTaskId = -1;

    /**
     * Base class that logs every callback, so the anonymous subclasses below override only the
     * callbacks they need; an override replaces the log line for that callback.
     */
    @TargetApi(14)
    private static class AbsActivityLifecycleCallbacks implements
            Application.ActivityLifecycleCallbacks {

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppLog.debug(lifeTag, "onActivityCreated() "
                    + activity.getClass().getSimpleName());
        }

        public void onActivityStarted(Activity activity) {
            AppLog.debug(lifeTag, "onActivityStarted() "
                    + activity.getClass().getSimpleName());
        }

        public void onActivityResumed(Activity activity) {
            AppLog.debug(lifeTag, "onActivityResumed() "
                    + activity.getClass().getSimpleName());
        }

        public void onActivityPaused(Activity activity) {
            AppLog.debug(lifeTag, "onActivityPaused() "
                    + activity.getClass().getSimpleName());
        }

        public void onActivityStopped(Activity activity) {
            AppLog.debug(lifeTag, "onActivityStopped() "
                    + activity.getClass().getSimpleName());
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            AppLog.debug(lifeTag, "onActivitySaveInstanceState() "
                    + activity.getClass().getSimpleName());
        }

        public void onActivityDestroyed(Activity activity) {
            AppLog.debug(lifeTag, "onActivityDestroyed() "
                    + activity.getClass().getSimpleName());
        }

    }

    ;

    private AbsActivityLifecycleCallbacks mMainActivityListener = new AbsActivityLifecycleCallbacks() {

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof Main_) {
                mIsMainActivityRunning = true;
            }
        }

        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof Main_) {
                mIsMainActivityRunning = false;
            }
        }
    };

    private AbsActivityLifecycleCallbacks mInnerActivityListener = new AbsActivityLifecycleCallbacks() {

        public void onActivityStarted(Activity activity) {
            // The empty check must run before add so ACTIVE fires only on the transition from no
            // started activities to one. When activity A opens B, B starts before A stops, so the
            // list never empties and no INACTIVE/ACTIVE pair is sent.
            if (mStartedActivities.isEmpty()) {
                mIsAppActive = true;
                notifyAppStateChanged(AppStateListener.ACTIVE);
            }
            mStartedActivities.add(activity);
            ActivityTrace tmp = mAliveActivities.get(activity);
            // No trace exists for an activity created before this listener was registered, so the
            // counter is skipped.
            if (tmp!=null)tmp.startCnt++;
            final String clazz = activity.getClass().getSimpleName();
            AppLog.debug(lifeTag, "onActivityStarted() "
                    + clazz+ ",countActivityStart: "+(tmp == null ? null : tmp.startCnt));
            // The check uses contains, so any class whose simple name includes the splash class
            // name skips the gesture check.
            if (!TextUtils.isEmpty(clazz) && !clazz.contains(GarvifenSplash.class.getSimpleName()))
                showGestureIfNeeded(activity);
        }

        public void onActivityStopped(Activity activity) {
            // Removal comes before the empty check so the last stop is the one that sends
            // INACTIVE.
            mStartedActivities.remove(activity);
            if (mStartedActivities.isEmpty()) {
                mIsAppActive = false;
                notifyAppStateChanged(AppStateListener.INACTIVE);
            }
            ActivityTrace tmp = mAliveActivities.get(activity);
            if (tmp!=null)tmp.stopCnt++;
            AppLog.debug(lifeTag, "onActivityStopped() "
                    + activity.getClass().getSimpleName() +",countActivityStart: "+(tmp == null ? null : tmp.stopCnt));
        }

        public void onActivityResumed(Activity activity) {
            mCurrentResumedActivity = activity;
            ActivityTrace tmp = mAliveActivities.get(activity);
            if (tmp!=null)tmp.resumeCnt++;
        }

        public void onActivityPaused(Activity activity) {
            // Cleared only when it is still the recorded one, so a pause arriving after another
            // activity's resume leaves the newer activity in place.
            if (mCurrentResumedActivity == activity) mCurrentResumedActivity = null;
            ActivityTrace tmp = mAliveActivities.get(activity);
            if (tmp!=null)tmp.pauseCnt++;
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof Main){
                mMainTaskId = activity.getTaskId();
            }
            mAliveActivities.put(activity,new ActivityTrace(activity));
        }

        public void onActivityDestroyed(Activity activity) {
            mAliveActivities.remove(activity);
        }
    };

    private static class SingletonHolder {
        private static final ActivityLifecycleManager instance = new ActivityLifecycleManager();
    }

    /**
     * The holder class is loaded on the first call, so the single instance is built lazily and
     * only once.
     */
    public static ActivityLifecycleManager getInstance() {
        return SingletonHolder.instance;
    }

    private ActivityLifecycleManager() {
    }

    /**
     * mApplication must be set first, because registerActivityLifecycleCallbacks returns without
     * doing anything while it is null.
     */
    public static void init(Application application) {
        getInstance().mApplication = application;
        getInstance().registerMainActivityListener();
        getInstance().registerInnerActivityListener();
    }

    public interface AppStateListener {
        int INACTIVE = 0;
        int ACTIVE = 1;

        void onStateChanged(int state);
    }

    public void addAppStateListener(AppStateListener listener) {
        // Guarded by the same lock that collectAppStateListeners uses to take its snapshot.
        synchronized (mAppStateListeners) {
            mAppStateListeners.add(listener);
        }
    }

    public void removeAppStateListener(AppStateListener listener) {
        synchronized (mAppStateListeners) {
            mAppStateListeners.remove(listener);
        }
    }

    @TargetApi(14)
    private void registerMainActivityListener() {
        registerActivityLifecycleCallbacks(mMainActivityListener);
    }

    @TargetApi(14)
    private void registerInnerActivityListener() {
        registerActivityLifecycleCallbacks(mInnerActivityListener);
    }

    @TargetApi(14)
    public void registerActivityLifecycleCallbacks(
            Application.ActivityLifecycleCallbacks callback) {
        // Before init or below API 14 this silently does nothing, so no tracking or listener
        // notification happens.
        if (mApplication == null
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }
        mApplication.registerActivityLifecycleCallbacks(callback);
    }

    @TargetApi(14)
    public void unregisterActivityLifecycleCallbacks(
            Application.ActivityLifecycleCallbacks callback) {
        if (mApplication == null
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }
        mApplication.unregisterActivityLifecycleCallbacks(callback);
    }

    /** The activity started last and not stopped yet (the one in front), or null. */
    public Activity getTopStartedActivity() {
        return mStartedActivities.isEmpty() ? null : mStartedActivities.get(mStartedActivities.size() - 1);
    }

    public boolean isMainActivityRunning() {
        return mIsMainActivityRunning;
    }

    public boolean isAppActive() {
        return mIsAppActive;
    }

    /**
     * True at once if the resumed activity's class is exactly Main_. Otherwise any live non-Main_
     * activity in Main's task with startCnt above zero makes it false. startCnt counts every start
     * since creation, so an activity that was started and later stopped but not destroyed still
     * counts. With no live activities the answer is true.
     */
    public boolean isMainActivityOnTop(){
        boolean result = true;
        if (mCurrentResumedActivity!= null){
            if (mCurrentResumedActivity.getClass()== Main_.class)return true;
        }
        Collection<ActivityTrace> traces = mAliveActivities.values();
        if (traces == null)return result;
        for (ActivityTrace trace:traces){
            boolean isMain = trace.activity.getClass() == Main_.class;
            boolean isActive = trace.startCnt>0;
            boolean isSameTask = trace.activity.getTaskId() == mMainTaskId;
            if (!isMain && isActive && isSameTask){
                result =  false;
                break;
            }
        }
        return result;
    }

    /**
     * Listeners run outside the lock on a snapshot, so one may add or remove itself during its
     * callback without disturbing the loop.
     */
    private void notifyAppStateChanged(int state) {
        Object[] listeners = collectAppStateListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                ((AppStateListener) listeners[i]).onStateChanged(state);
            }
        }
    }

    /**
     * Returns null when nothing is registered, which notifyAppStateChanged treats as nothing to
     * call.
     */
    private Object[] collectAppStateListeners() {
        Object[] listeners = null;
        synchronized (mAppStateListeners) {
            if (mAppStateListeners.size() > 0) {
                listeners = mAppStateListeners.toArray();
            }
        }
        return listeners;
    }

    private void showGestureIfNeeded(Activity act) {
        // A stored value of 0 means no home press is pending, and the check below then does
        // nothing.
        long timeLastPressHome = GarvifenAlarmManager.getHomePressedTime(act);
        long now = System.currentTimeMillis();
        long timeInterVal = now - timeLastPressHome;
        Log.d("ges", App.TAG + ",showGestureIfNeed() timeLastPressHome: " + timeLastPressHome
                + ",timeInterVal: " + timeInterVal);
        // 离开超过5分钟后需要手势验证
        if (0 != timeLastPressHome && timeInterVal > 300000L) {
            // Activity is reported to UmsAgent after any absence over five minutes, even when no
            // user is logged in.
            UmsAgent.setIsFirst(true);
            UmsAgent.postClientData(mApplication);
            if (ClientInfo.getInstance().hasToken()
                    && App.getInstance().user() != null && App.getInstance().user().user != null) {
                // The gesture flag is cleared before the screen opens. An existing gesture code
                // leads to the check screen, otherwise to the screen for setting one.
                App.getInstance().setIsGestureOk(false);
                if (!TextUtils.isEmpty(App.getInstance().user().user.gestureCode)) {
                    // 已设置手势密码
                    Log.d("ges", App.TAG + ",showGestureIfNeed() " + ",go to Gesture page");
                    act.startActivity(new Intent(act, Gesture_.class));
                } else {
                    Log.d("ges", App.TAG + ",showGestureIfNeed() " + ",go to ReviseGesture page");
                    act.startActivity(new Intent(act, ReviseGesture_.class));
                }
            }
        }

        // Runs on every checked start, so a saved press time is judged once. Home pressed at T and
        // return at T+6 minutes gives 360000 > 300000 and opens the screen; return at T+4 minutes
        // does nothing, yet the time is still cleared, so the next start sees 0.
        GarvifenAlarmManager.saveHomePressedTime(act, 0L);

    }
   /**
    * Counts each activity's lifecycle callbacks since its creation; only startCnt is read for
    * decisions, the other counts are only logged or stored.
    */
   static class ActivityTrace{
        public Activity activity;
        public int startCnt;
        public int stopCnt;
        public int resumeCnt;
        public int pauseCnt;
        public ActivityTrace(Activity act){
            activity =act;
        }
    }
}
