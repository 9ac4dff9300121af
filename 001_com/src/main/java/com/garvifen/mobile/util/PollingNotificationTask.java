/*
 * Lazily created singleton TimerTask that, once built, posts a WebNewNotificationsRequest for the
 * stored login on the default EventBus every minute after a five-second delay. The login comes
 * from the first getInstance call, and later calls ignore their arguments. cancel stops the task
 * and its timer and clears the singleton, so the next getInstance starts a fresh schedule.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.event.request.WebNewNotificationsRequest;
import com.garvifen.model.UserLoginExt;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class PollingNotificationTask extends TimerTask {

    public static final String TAG = "PollingNewNotificationTask";
    private Context context;
    private UserLoginExt userLogin;
    private static PollingNotificationTask instance;
    private Timer timer = null;


    private PollingNotificationTask(Context context, UserLoginExt userLogin) {
        this.context = context;
        this.userLogin = userLogin;
        timer = new Timer();
        // A TimerTask can be scheduled only once, which is why cancel drops the instance instead
        // of allowing a reschedule.
        timer.schedule(this,5*1000,1000 * 60);
    }

    public static PollingNotificationTask getInstance(Context context, UserLoginExt userLogin){
        if(null==instance){
            instance = new PollingNotificationTask(context,userLogin);
        }
        return instance;
    }


    @Override
    public void run() {
        AppLog.info(TAG, "start timer task");
        if (null != userLogin
                && null != userLogin.user && !TextUtils.isEmpty(userLogin.access_token)) {
            EventBus.getDefault().post(new WebNewNotificationsRequest(this.context)
                    .ext(userLogin));
        }

    }

    @Override
    public boolean cancel() {
        super.cancel();
        timer.cancel();
        timer = null;
        instance = null;
        return true;
    }
}
