/*
 * Handles Xiaomi MiPush callbacks. A pass-through message is turned into the app's own
 * notification. An arrived notification is recorded by msgId while the custom and JPush copies are
 * cancelled, and a click opens a page through PushManager. Command and registration results update
 * the fields holding the registration id, alias, topic and accept times, and only the registration
 * id is also persisted to SecurePrefs. Message content is parsed as JSON with msgId and url keys;
 * parse failures are printed and then ignored.
 */
package com.garvifen.mobile.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.manager.PushManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.PushNotifier;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MipushMessageReceiver extends PushMessageReceiver {

    private final String TAG = "push";
    /**
     * SecurePrefs key for the MiPush registration id, written in onReceiveRegisterResult.
     */
    public static final String MIPUSh_KEY_SP = "mipushKey";

    /**
     * These fields hold the last values seen in callbacks; they live only on this receiver
     * instance and nothing here clears them.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mAlias;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String jsonStr = message.getContent();
        // msgId stays "" when the content is not JSON or lacks msgId, and clearNotifications is
        // then called with that value.
        String msgId = "";
        int notifyId = message.getNotifyId();
        try {
            JSONObject json = new JSONObject(jsonStr);
            msgId = json.getString("msgId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String msg = message.getContent();

        AppLog.debug(TAG, "[小米推送 透传消息送达] msgId: " + msgId + ",notifyId: " + notifyId + ",清楚推送sdk自动生成的通知");
        // Clearing comes before showNotify2, so the SDK notification for this msgId is replaced by
        // the custom one built from the raw content.
        PushNotifier.getInstance(context).clearNotifications(msgId);
        PushNotifier.getInstance(context).showNotify2(msg);

        mMessage = message.getContent();
        // Topic wins over alias: when a message carries both, only mTopic is updated. The other
        // two message callbacks follow the same rule.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {

        // The default here is "0", unlike the pass-through path, so content without msgId is
        // recorded and cancelled under "0".
        String msgId = "0";
        String jsonStr = message.getContent();
        int notifyId = message.getNotifyId();

        try {
            JSONObject json = new JSONObject(jsonStr);
            msgId = json.getString("msgId");
            AppLog.debug(TAG, " [小米推送 广播消息送达]msgId: " + msgId + ",notifyId: " + notifyId + ",清楚自定义通知和极光sdk生成的通知");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the notify id is recorded and the other copies are
        // cancelled even when parsing failed; it mirrors the JPush arrived branch with the JPush
        // and MiPush roles swapped.
        PushNotifier.getInstance(context).putMipushNotifyId(msgId, notifyId);

        PushNotifier.getInstance(context).cancelCustomNotification(msgId);
        PushNotifier.getInstance(context).cancelJpushNotification(msgId);
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        String url = null;
        String jsonStr = mMessage;
        int notifyId = message.getNotifyId();
        try {
            JSONObject json = new JSONObject(jsonStr);
            // url is read before msgId, so a missing msgId keeps the url; a missing url throws
            // first and leaves url null.
            url = json.getString("url");
            String msgId = json.getString("msgId");
            AppLog.debug("pushtc", " MipushMessageReceiver.onNotificationMessageClicked ()+ msgId: " + msgId + ",notifyId: " + notifyId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Falls back to "/main"; for example content {"msgId":"3"} opens /main.
        if (url == null) url = "/main";
        PushManager.getInstance(context).openGesturePage(context, url);


        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are positional: cmdArg1 is index 0 and cmdArg2 index 1, and each is null when
        // the list is null or too short, so a one-element list gives cmdArg2 = null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each branch stores its argument only when the result code is 0, and other codes leave
        // the fields unchanged. Set and unset both write the argument, so after unset-alias mAlias
        // holds the alias that was just removed.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // accept-time is the only command here that uses two arguments, stored as the
                // start and end times.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Unlike onCommandResult, a successful register here is also saved to SecurePrefs under
        // MIPUSh_KEY_SP, so the id outlives this receiver instance.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                SecurePrefs.getInstance(context).putString(MIPUSh_KEY_SP, mRegId);
                Log.d("mipush", "onReceiveRegisterResult(),mRegId: " + mRegId);
            }
        }
    }
}
