/*
 * Starts the JPush and MiPush clients, links or unlinks their stored push ids with the logged-in
 * user, and picks the screen a notification url opens. start() initializes both SDKs. MiPush
 * registration takes its app id and key from manifest meta-data and runs only in the main process.
 * bindPushIds and unbindPushIds read the ids saved in SecurePrefs under jpushKey and mipushKey,
 * and post one request per non-empty id on the default EventBus. openGesturePage uses the cached
 * login user and the foreground state to choose between direct routing and a gesture screen.
 */
package com.garvifen.mobile.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.garvifen.event.request.BindJPushIDRequest;
import com.garvifen.event.request.UnBindJPushIDRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.act.impl.Gesture_;
import com.garvifen.mobile.act.impl.ReviseGesture_;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.model.UserLoginExt;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PushManager {


    public static final String STATE_ENABLED = "1";
    public static final String STATE_DISABLED = "0";
    public static final String STATE_PENDING = "2";
    String tag = "GarvifenPush";
    private static PushManager instance;
    private Context context;


    private PushManager(Context context) {
        this.context = context;
    }

    /**
     * The first context passed creates the instance and is kept; contexts passed on later calls
     * are ignored.
     */
    public static PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    /**
     * JPush is set up before MiPush; meta-data errors inside initMiPush are caught there, so they
     * do not stop this call.
     */
    public void start() {
        initJPush();
        initMiPush();

    }

    private void pauseMiPush() {
        MiPushClient.pausePush(context, null);
    }

    private void stopJPush() {
        JPushInterface.stopPush(context);
    }


    private void initJPush() {
        JPushInterface.setDebugMode(App.getInstance().isDebug());
        JPushInterface.init(context);
        // resumePush follows init so delivery is switched on again if it had been stopped with
        // stopPush.
        JPushInterface.resumePush(context);

    }

    private void initMiPush() {


        // Sends MiPush SDK log lines to Log.d. setTag is ignored, so every line uses the
        // "GarvifenPush" tag.
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(tag, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(tag, content);
            }
        };
        // The logger is installed before registerPush below, so registration output already goes
        // through it.
        Logger.setLogger(context, newLogger);

        String mipushAppId = "";
        String mipushAppKey = "";
        String jpushAppKey = "";
        String appId = "";
        String appKey = "";
        // Missing meta-data (metaData null) or a value shorter than the prefix throws here and is
        // caught. That leaves appId or appKey empty, which skips registration below.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            mipushAppId = appInfo.metaData.getString("MIPUSH_APPID");
            mipushAppKey = appInfo.metaData.getString("MIPUSH_APPKEY");
            jpushAppKey = appInfo.metaData.getString("JPUSH_APPKEY");
            // meta-data values carry a "mipush_" prefix that is stripped here
            String prefix = "mipush_";
            // substring starts at index 7, the length of "mipush_"; for example, a value
            // "mipush_12345" yields "12345".
            appId = mipushAppId.substring(prefix.length(), mipushAppId.length());
            appKey = mipushAppKey.substring(prefix.length(), mipushAppKey.length());
            AppLog.debug(tag, "mipush_appid: " + mipushAppId + ",mipush_appkey: " + mipushAppKey + ",appid: " + appId + ",appkey: " + appKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registers only from the main process and only when both parts were parsed; other
        // processes of the app skip it.
        if (isMainProcess() && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            MiPushClient.registerPush(context, appId, appKey);
        }

    }

    /**
     * A process counts as main only when its pid is ours and its name equals the package name
     * exactly; a secondary process named "package:name" fails the equals check.
     */
    private boolean isMainProcess() {


        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : procInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    //绑定推送id
    public void bindPushIds(UserLoginExt ext, String versionCode) {

        // JPush is bound before MiPush. ext and ext.user must be non-null whenever a stored id
        // exists, because each helper reads ext.user.id.
        bindJPushId2(ext, versionCode);
        bindMiPushId2(ext, versionCode);

    }

    //取消绑定推送ID
    public void unbindPushIds(UserLoginExt ext) {

        // Unlinking mirrors binding. Both helpers log ext.user.id before checking for an id, so
        // ext and ext.user must always be non-null here.
        unbindJPushId2(ext);
        unbindMiPushId(ext);

    }

    /*
    * 绑定极光推送id
    * */
    private void bindJPushId2(UserLoginExt ext, String versionCode) {
        // Nothing is posted until a JPush id has been saved under jpushKey. The request carries
        // the id, user id, "DEVICE,MANUFACTURER", platform, source "jpush" and the given version.
        String jpushId = SecurePrefs.getInstance(context).getString("jpushKey");
        AppLog.debug(tag, "bindJPushId(),jpushId: " + jpushId);
        if (!TextUtils.isEmpty(jpushId)) {
            BindJPushIDRequest request = new BindJPushIDRequest(context);
            request.add("pushId", jpushId);
            request.add("userId", ext.user.id);
            request.add("device", Build.DEVICE + "," + Build.MANUFACTURER);
            request.add("platform", "android");
            request.add("source", "jpush");
            request.add("version", versionCode);

            // The bind request is posted with the login user attached through ext(ext); the unbind
            // requests below are posted without it.
            EventBus.getDefault().post(request.ext(ext));
        }
    }


    /*
    * 绑定小米推送id
    * */
    private void bindMiPushId2(UserLoginExt ext, String versionCode) {
        // Same request class and fields as the JPush bind; the two differ only in pushId and
        // source "mipush".
        String miPushId = SecurePrefs.getInstance(context).getString("mipushKey");
        AppLog.debug(tag, "bindMiPushId(),mipushId: " + miPushId);
        if (!TextUtils.isEmpty(miPushId)) {
            BindJPushIDRequest request = new BindJPushIDRequest(context);
            request.add("pushId", miPushId);
            request.add("userId", ext.user.id);
            request.add("device", Build.DEVICE + "," + Build.MANUFACTURER);
            request.add("platform", "android");
            request.add("source", "mipush");
            request.add("version", versionCode);

            EventBus.getDefault().post(request.ext(ext));
        }
    }

    /**
     * 解绑极光id
     */
    private void unbindJPushId2(UserLoginExt ext) {
        String jpushId = SecurePrefs.getInstance(context).getString("jpushKey");
        AppLog.debug(tag, "unbindJPushId(),jpushId: " + jpushId + ",userId: " + ext.user.id);
        if (!TextUtils.isEmpty(jpushId)) {
            // Unbinding sends only userId and pushId, with no source, so the JPush and MiPush
            // unbind calls differ only in the id value.
            UnBindJPushIDRequest request = new UnBindJPushIDRequest(context);
            request.add("userId", ext.user.id);
            request.add("pushId", jpushId);
            EventBus.getDefault().post(request);

        }
    }

    /**
     * 解绑小米id
     */
    private void unbindMiPushId(UserLoginExt ext) {
        String miPushId = SecurePrefs.getInstance(context).getString("mipushKey");
        AppLog.debug(tag, "bindMiPushId(),mipushId: " + miPushId + ",userId: " + ext.user.id);
        if (!TextUtils.isEmpty(miPushId)) {

            UnBindJPushIDRequest request = new UnBindJPushIDRequest(context);
            request.add("userId", ext.user.id);
            request.add("pushId", miPushId);
            EventBus.getDefault().post(request);
        }


    }

    public void openGesturePage(Context context, String url) {

        // When a login is still needed or the app is in the foreground, the url is routed
        // directly. Otherwise the user passes through a gesture screen that receives the url. For
        // example, logged in, in the background and with a gesture code set leads to Gesture_.
        if (needsLogin() || isAppForeground(context)) {

            PageRouter.routePageOrUrl(context, url, true);

        } else {
            // With no gesture code the target is ReviseGesture_, otherwise Gesture_; both get the
            // same flags, url and from extras.
            if (isGestureCodeMissing()) {
                // NEW_TASK is needed to start an activity from a context that is not an activity,
                // and CLEAR_TASK clears the app's existing task so the gesture screen becomes its
                // root.
                Intent notificationIitent = new Intent(context, ReviseGesture_.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationIitent.putExtra("url", url);
                notificationIitent.putExtra("from", 5);
                context.startActivity(notificationIitent);
            } else {
                Intent notificationIitent = new Intent(context, Gesture_.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationIitent.putExtra("url", url);
                notificationIitent.putExtra("from", 5);
                context.startActivity(notificationIitent);
            }
        }


    }

    private boolean needsLogin() {
        UserLoginExt ext = App.getInstance().diskCache.getLoginUser();
        // True when there is no cached login, no access token or no mobile number.
        return ext == null || TextUtils.isEmpty(ext.access_token)
                || TextUtils.isEmpty(ext.user.mobile);
    }

    private boolean isGestureCodeMissing() {
        UserLoginExt ext = App.getInstance().diskCache.getLoginUser();
        // A missing login or missing user counts the same as an empty gesture code.
        return ext == null || ext.user == null || TextUtils.isEmpty(ext.user.gestureCode);
    }

    /*
    * 判断app是否在前台运行
    * */
    private boolean isAppForeground(Context context) {
        // True when this app's main process is running with foreground importance.
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // A null list is treated as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> procInfos = manager.getRunningAppProcesses();
        if (procInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : procInfos) {
            if (context.getPackageName().equals(info.processName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
