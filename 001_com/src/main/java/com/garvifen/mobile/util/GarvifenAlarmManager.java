/*
 * Schedules loan reminder alarms through the system AlarmManager, records them in a SnappyDB store
 * so they can be re-armed after a reboot, and shows the reminder once it fires. setRtcAlarm arms a
 * PendingIntent for AlarmService, writes the time, request code, product name and minutes under
 * keys built from the loan type, and appends the pair to a serialized alarm array. Cancelling
 * reads that array back and removes each system alarm and its stored keys. showAlarmDialog plays a
 * sound, adds a system overlay and a notification, and routes the OK click to a gesture screen or
 * the loan list. The static overlay list and notification counter are shared between the dialog,
 * removeAlarmViews and cancelAllNotifications.
 */
package com.garvifen.mobile.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.Gesture_;
import com.garvifen.mobile.act.impl.ReviseGesture_;
import com.garvifen.mobile.common.DiskCacheManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.model.ItemListModel;
import com.garvifen.mobile.model.ListItem;
import com.garvifen.mobile.p2p.view.GarvifenLoanListActivity;
import com.garvifen.mobile.server.AlarmService;
import com.garvifen.model.UserLoginExt;
import com.snappydb.DB;
import com.snappydb.DBFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GarvifenAlarmManager {

    /**
     * Store key for the serialized ItemListModel that lists every armed alarm, with label as loan
     * type and count as request code.
     */
    public static final String alarmObjectArrayKey = "alarm_object_array";
    public final static String alarmActivityAction = "com.garvifen.mobile.alarm.activity.show";
    public final static String notifyClickedAction = "com.garvifen.mobile.action.notify.clicked";
    public final static int loanListRequestCode = 1001;
    public static final String currentAlarmLoanTypeKey = "key_current_alarm_loanType";
    public static final String currentAlarmProductNameKey = "key_current_alarm_productName";

    private Context context;
    private static GarvifenAlarmManager instance;

    static String logTag = GarvifenAlarmManager.class.getSimpleName();

    /**
     * Only keys beginning with this prefix are found by hasAnyAlarm2, addAllAlarmAfterReboot2 and
     * cleanAllAlarm2, so loan types passed to setRtcAlarm must start with it to be re-armed or
     * cleaned.
     */
    static String alarmKeyPrefix = "FENG";

    //每个提醒对应的RequestCode
    static String requestCodeSuffix = "_requestCode";

    //每个提醒对应的productName
    static String productNameSuffix = "_productName";

    //每个提醒对应的typeMinute
    static String typeMinuteSuffix = "_typeMinute";

    public static String extraLoanType = "loanType";
    public static String extraProductName = "productName";
    public static String extraTypeMinute = "typeMinute";

    /**
     * Overlay views added by showAlarmDialog and still on screen; the OK handler and
     * removeAlarmViews remove each from the WindowManager and then clear the list.
     */
    private static List<View> alarmViews = new ArrayList<View>();
    private static List<Integer> alarmRequestCodes = new ArrayList<Integer>();

    //每次提醒后,id+1
    private static int notificationId = 1;


    private GarvifenAlarmManager(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates one instance; the context given on the first call is the one kept, and later
     * contexts are ignored.
     */
    public static GarvifenAlarmManager getInstance(Context context) {
        if (instance == null) {
            instance = new GarvifenAlarmManager(context);
        }
        return instance;
    }

    /**
     * snappy db
     * 用于存储所有提醒的序列化数组
     */

    public static void addAlarmObject2(Context ctx,ListItem item) {

        try {
            DB db = DBFactory.open(ctx);
            ItemListModel alarmObjectArray = null;

            if (db.exists(alarmObjectArrayKey)) {
                alarmObjectArray = db.get(alarmObjectArrayKey, ItemListModel.class);
            }else{
                alarmObjectArray = new ItemListModel();
            }

            boolean listed = false;
            for (ListItem existing : alarmObjectArray.items) {
                if (existing.count == item.count && TextUtils.equals(existing.label, item.label)) {
                    listed = true;
                }
            }
            if (!listed) {
                alarmObjectArray.items.add(item);
                db.put(alarmObjectArrayKey, alarmObjectArray);
            }
            db.close();

            AppLog.debug("rtc", "addAlarmObject() succ," + "loanType: " + item.label + "," + "requestCode: " + item.count);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the system alarm for every entry in the stored array, which also deletes each
     * entry's per-loan-type keys, and then removes the array key itself. With no array stored,
     * only the handle is closed.
     */
    public static void cancelAllRtcAlarms(Context ctx) {
        try {
            DB db = DBFactory.open(ctx);
            if (!db.exists(alarmObjectArrayKey)) {
                db.close();
            } else {
                ItemListModel alarmObjectArray = db.get(alarmObjectArrayKey, ItemListModel.class);
                Iterator<ListItem> it = alarmObjectArray.items.iterator();

                while (it.hasNext()) {
                    ListItem alarm = it.next();
                    cancelRtcAlarm(ctx, alarm.label, alarm.count);
                    AppLog.debug("rtc", "cancelAllRTCAlarm()," + "cancel alarm " + "loanType: " + alarm.label + "," + "alarm.alarmRTCRequestCode: "
                            + alarm.count);
                }

                //一次性清理所有闹钟
                if (db != null && !db.isOpen()) {
                    db = DBFactory.open(ctx);
                    db.del(GarvifenAlarmManager.alarmObjectArrayKey);
                    db.close();
                }

                if (db != null && db.isOpen()) {
                    db.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each alarm is stored as four keys derived from the loan type. For example, a loan type
     * FENG_A gives FENG_A for the time, FENG_A_requestCode, FENG_A_productName and
     * FENG_A_typeMinute. A later call with the same loan type overwrites all four, so one loan
     * type holds at most one stored alarm. Errors are only logged.
     */
    public static void saveAlarmToDb(Context ctx, String loanType, int alarmRequestCode, long timeMills, String productName, int typeMinute) {

        //保存提醒到本地
        try {
            DB snappyDb = DBFactory.open(ctx);

            snappyDb.putLong(loanType, timeMills);
            snappyDb.putInt(loanType + GarvifenAlarmManager.requestCodeSuffix, alarmRequestCode);
            snappyDb.put(loanType + GarvifenAlarmManager.productNameSuffix, productName);
            snappyDb.putInt(loanType + GarvifenAlarmManager.typeMinuteSuffix, typeMinute);

            hasAnyAlarm2(ctx);
            snappyDb.close();

        } catch (Exception e) {
            AppLog.debug(logTag, e.getMessage());
        }

    }

    /**
     * Removes the four keys written by saveAlarmToDb for this loan type; it does not touch the
     * alarm array or the system alarm.
     */
    public static void deleteAlarmFromDb(Context ctx, String loanType) {

        try {

            DB snappyDb = DBFactory.open(ctx);

            snappyDb.del(loanType);
            snappyDb.del(loanType + GarvifenAlarmManager.requestCodeSuffix);
            snappyDb.del(loanType + GarvifenAlarmManager.productNameSuffix);
            snappyDb.del(loanType + GarvifenAlarmManager.typeMinuteSuffix);
            AppLog.debug(logTag, "deleteAlarmFromDB() ," + "loanType: " + loanType);

            hasAnyAlarm2(ctx);
            snappyDb.close();

        } catch (Exception e) {
            AppLog.debug(logTag, e.getMessage());
        }
    }

    /**
     * findKeys matches by prefix, so this returns true once any key starting with the loan type
     * exists, including its suffixed keys or those of a longer loan type sharing that prefix. It
     * also returns false when the store throws.
     */
    public static boolean hasSpecAlarm2(Context ctx, String loanType) {
        boolean hasSpecAlarm = false;
        try {
            DB snappyDb = DBFactory.open(ctx);
            String[] keys = snappyDb.findKeys(loanType);
            if(keys != null && keys.length > 0) {
                for (int i = 0; i < keys.length; i++) {
                    AppLog.debug(logTag, "hasSpecAlarm()," + "loanType: " + loanType + ",has set alarm " + ",key: " + keys[i]);
                }
                hasSpecAlarm = true;
            } else {
                AppLog.debug(logTag, "hasSpecAlarm()," + "loanType: " + loanType + ",has not yet set alarm ");
            }
            snappyDb.close();
        } catch (Exception e) {
            AppLog.debug(logTag, e.getMessage());
        }

        return hasSpecAlarm;
    }

    /**
     * True when at least one key starts with alarmKeyPrefix; false on an empty store or on any
     * exception.
     */
    public static boolean hasAnyAlarm2(Context ctx) {
        boolean hasAlarm = false;
        try {
            DB snappyDb = DBFactory.open(ctx);
            String[] keys = snappyDb.findKeys(alarmKeyPrefix);
            if(keys != null && keys.length > 0) {
                hasAlarm = true;
            }
            snappyDb.close();
        } catch (Exception e) {
            AppLog.debug(logTag, e.getMessage());
        }

        return hasAlarm;
    }

    /**
     * Re-arms every stored alarm after a reboot. Only the bare loan-type keys hold times, so keys
     * containing any of the three suffixes are skipped and each loan type is processed once.
     */
    public static void addAllAlarmAfterReboot2(Context ctx) {
        AppLog.debug(logTag, "addAllAlarmAfterReboot()");
        if (hasAnyAlarm2(ctx)) {

            try {
                DB snappyDb = DBFactory.open(ctx);

                String[] keys = snappyDb.findKeys(alarmKeyPrefix);

                for (int i = 0; i < keys.length; i++) {
                    String key = keys[i];

                    if (key.contains(GarvifenAlarmManager.requestCodeSuffix) || key.contains(GarvifenAlarmManager.productNameSuffix) || key.contains(GarvifenAlarmManager.typeMinuteSuffix)) {
                        //do nothing
                    } else {
                        AppLog.debug(logTag, "addAllAlarmAfterReboot() db is open." + snappyDb.isOpen());
                        // setRtcAlarm opens and closes its own handles and this handle is closed
                        // after each alarm, so it is reopened before the next reads.
                        if(!snappyDb.isOpen()) {
                            snappyDb = DBFactory.open(ctx);
                        }

                        // The three companion values are read by appending the suffixes to the
                        // loan-type key, matching the layout written by saveAlarmToDb.
                        long timeMills = snappyDb.getLong(key);
                        int alarmRTCRequestCode = snappyDb.getInt(key + requestCodeSuffix);
                        String productName = snappyDb.get(key + productNameSuffix);
                        int typeMinute = snappyDb.getInt(key + typeMinuteSuffix);
                        // Re-arming adds an entry to the alarm array only when the same loan type
                        // and request code are not listed yet.
                        setRtcAlarm(ctx, key, alarmRTCRequestCode, timeMills, productName, typeMinute);
                        if(snappyDb.isOpen()) {
                            snappyDb.close();
                        }
                    }

                }
            } catch (Exception e) {
                AppLog.debug(logTag, e.getMessage());
            }
        }
    }

    /**
     * 根据提醒类型设置提醒
     */
    public static void setRtcAlarm(Context ctx, String strAlarmLoanType, int strAlarmRequestType, long strTime, String productName, int typeMinute) {

        Date date = new Date(strTime);
        Formatter.formatDateTimeGmt8(date);

        Intent intent = new Intent(ctx, AlarmService.class);
        intent.putExtra(extraLoanType, strAlarmLoanType);
        intent.putExtra(extraProductName, productName);
        intent.putExtra(extraTypeMinute, typeMinute);

        AlarmManager sysAlarmService = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // The request code tells alarms apart, since PendingIntent matching ignores extras.
        // FLAG_UPDATE_CURRENT makes a second alarm with the same request code replace the first
        // one's extras, and set replaces its trigger time.
        PendingIntent pendingIntent = PendingIntent.getService(ctx, strAlarmRequestType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        sysAlarmService.set(AlarmManager.RTC_WAKEUP, strTime, pendingIntent);

        //add to snappy db
        saveAlarmToDb(ctx, strAlarmLoanType, strAlarmRequestType, strTime, productName, typeMinute);

        // label carries the loan type and count carries the request code. An entry already
        // listed with the same label and count is not appended again.
        ListItem listItem = new ListItem();
        listItem.label = strAlarmLoanType;
        listItem.count = strAlarmRequestType;
        addAlarmObject2(ctx, listItem);

    }

    /**
     * Rebuilds a PendingIntent for AlarmService with the same request code, which matches the one
     * armed in setRtcAlarm because extras are ignored when matching, and cancels it. It then
     * deletes the loan type's stored keys; the alarm array entry is left for the caller to handle.
     */
    public static void cancelRtcAlarm(Context ctx, String alarmLoanType, int alarmRTCRequestCode) {
        AppLog.debug("cancel", "cancelRTCAlarm()," + "loanType: " + alarmLoanType + "," + "alarmRTCRequestCode: " + alarmRTCRequestCode);

        PendingIntent pi = PendingIntent.getService(ctx, alarmRTCRequestCode, new Intent(ctx, AlarmService.class), 0);
        AlarmManager amManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        amManager.cancel(pi);

        hasAnyAlarm2(ctx);

        deleteAlarmFromDb(ctx, alarmLoanType);
    }

    /**
     * 进行双击关闭提醒动作时间框,休眠后,触发关闭
     */

    public static void startDoubleClickWindow(final Context ctx) {
        int closeMillis = 30 * 1000;//30秒

        CountDownTimer countDownTimer = new CountDownTimer(closeMillis, 1000) {
            @Override
            public void onTick(long arg0) {
            }

            @Override
            public void onFinish() {
                AlarmPlayer.getInstance(ctx).stop();
            }
        };
        countDownTimer.start();
    }

    /**
     * Builds a notification with the given icons and text whose tap sends a broadcast with
     * notifyClickedAction. FLAG_AUTO_CANCEL is added to the built notification so that tap also
     * dismisses it. Posting with a notifyId already in use replaces that notification.
     */
    public static void sendNotification(Class<?> cls, Context ctx, int smallIconId, int largeIconId, String title, String content, int notifyId) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx).setSmallIcon(smallIconId).setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), largeIconId)).setContentTitle(title)
                .setContentText(content);
        Intent resultIntent = new Intent();
        resultIntent.setAction(GarvifenAlarmManager.notifyClickedAction);
        // Request code 0 with no flags, so every notification from here shares the same broadcast
        // PendingIntent.
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(ctx, 0, resultIntent, 0);
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = mBuilder.build();
        //点击之后，notify消失
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(notifyId, notification);

        AppLog.debug("notify", "GarvifenAlarmManager sendSeparateActivityNotify()");
    }

    /**
     * 清除所有flashview
     */

    public static void removeAlarmViews(Context ctx) {
        // Removes every overlay still tracked and empties the list, so a second call does nothing.
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        if (alarmViews.size() > 0) {
            for (int i = 0; i < alarmViews.size(); i++) {
                wm.removeView(alarmViews.get(i));
            }

            alarmViews.clear();
        }
    }

    /**
     * showAlarmDialog hands out ids starting at 1 through notificationId++, so cancelling ids 1 to
     * notificationId - 1 covers each one posted. For example, after three dialogs notificationId
     * is 4, ids 1 to 3 are cancelled and the counter goes back to 1.
     */
    public static void cancelAllNotifications(Context ctx) {
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 1; i < notificationId; i++) {
            notificationManager.cancel(i);
        }
        notificationId = 1;
    }

    /**
     * Shows a fired alarm: starts the sound with its 30-second auto-stop, adds a system-alert
     * overlay with the tip text and an OK button, posts a matching notification and tracks the
     * overlay. It then deletes the alarm's stored keys so a reboot does not arm it again. The
     * overlay stays until OK is pressed or removeAlarmViews runs.
     */
    public static void showAlarmDialog(final Context ctx, final String loanType, final String productName, final int typeMinute) {

        AlarmPlayer ap = AlarmPlayer.getInstance(ctx);
        ap.play();

        startDoubleClickWindow(ctx);
        Formatter.formatDateTimeGmt8(new Date(System.currentTimeMillis()));
        final WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View layout = inflater.inflate(R.layout.alarm_dialog, null);
        TextView tv = (TextView) layout.findViewById(R.id.tips);
        // The tip string resource is formatted with the product name and the minutes as its two
        // arguments.
        String strTips = ctx.getString(R.string.alarm_tips, productName, typeMinute);
        String strTitle = ctx.getString(R.string.garvifen_app_name);
        tv.setText(strTips);
        Button btnOK = (Button) layout.findViewById(R.id.alarm_ok);
        // On OK, every tracked overlay is dismissed, not just this one, and all notifications are
        // cancelled and the sound stopped. The loan type and product name are recorded as the
        // current alarm before navigating.
        btnOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AppLog.debug("view_size", "onClick,childView.size(): " + alarmViews.size());
                for (int i = 0; i < alarmViews.size(); i++) {
                    windowManager.removeView(alarmViews.get(i));
                }

                cancelAllNotifications(ctx);

                alarmViews.clear();

                //点击消失后,停止播放
                AlarmPlayer ap = AlarmPlayer.getInstance(ctx);
                ap.stop();

                saveCurrentAlarm(ctx, loanType, productName);

                boolean isHomeQuitAlarmActivity = SecurePrefs.getInstance(ctx).getBoolean(ctx.getString(R.string.home_double_click_quit), false);

                AppLog.debug("service", "onClick()," + "doubleClickQuit: " + isHomeQuitAlarmActivity);
                // When the preference read here is set, a logged-in user goes to ReviseGesture_ if
                // the cached user has no gesture code, or to Gesture_ if it has one. If the cached
                // user or its user field is null, no screen opens. A user who is not logged in, or
                // any user when the preference is unset, goes to the loan list.
                if (isHomeQuitAlarmActivity) {
                    if (isLoggedIn(ctx)) {
                        if (getCurrentUser(ctx) != null && getCurrentUser(ctx).user != null && TextUtils.isEmpty( getCurrentUser(ctx).user.gestureCode)) {
                            Intent gotoReviseGIntent = new Intent(ctx,ReviseGesture_.class);
                            gotoReviseGIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            AppLog.debug("service", "double click ,to  ReviseGesture");
                            ctx.startActivity(gotoReviseGIntent);
                        } else if(getCurrentUser(ctx) != null && getCurrentUser(ctx).user != null && !TextUtils.isEmpty( getCurrentUser(ctx).user.gestureCode)) {
                            AppLog.debug("service", "double click to Gesture");
                            Intent gotoGIntent = new Intent(ctx, Gesture_.class);
                            gotoGIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(gotoGIntent);
                        }
                    } else {
                        //跳转到loanList
                        AppLog.debug("service", "double click to LoanListActivity");
                        openLoanListActivity(ctx, loanType, productName);
                    }
                } else {

                    AppLog.debug("service", "press home or foreground  LoanListActivity");
                    //跳转到loanList
                    openLoanListActivity(ctx, loanType, productName);

                }

            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // TYPE_SYSTEM_ALERT lets the dialog appear above other apps, which requires the
        // system-alert-window permission.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.alpha = 20.0f;
        windowManager.addView(layout, params);

        //发送notification
        sendNotification(null, ctx, com.garvifen.mobile.R.drawable.ic_launcher, com.garvifen.mobile.R.drawable.ic_launcher, strTitle, strTips, notificationId++);

        // The overlay is tracked only after being added, so the OK handler and removeAlarmViews
        // can remove it.
        alarmViews.add(layout);


        deleteAlarmFromDb(ctx, loanType);
    }

    /**
     * Logged in means a cached user exists and its access token is non-empty. Each getCurrentUser
     * call reads the disk cache again.
     */
    public static boolean isLoggedIn(Context ctx) {

        if (getCurrentUser(ctx) != null && (!TextUtils.isEmpty(getCurrentUser(ctx).access_token))) {
            return true;
        }
        return false;
    }

    public static UserLoginExt getCurrentUser(Context ctx) {
        UserLoginExt lastlg = null;
        lastlg = DiskCacheManager.getInstance(ctx).getUser2();
        return lastlg;
    }

    /**
     * The loan type travels as the product-type extra, and "from" set to loanListRequestCode marks
     * the launch as coming from an alarm. NEW_TASK is needed because ctx may not be an activity.
     */
    private static void openLoanListActivity(Context ctx, String loanType, String productName) {
        Intent gotoLoanListIntent = new Intent(ctx, GarvifenLoanListActivity.class);
        gotoLoanListIntent.putExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, loanType);
        gotoLoanListIntent.putExtra("from", GarvifenAlarmManager.loanListRequestCode);
        gotoLoanListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(gotoLoanListIntent);
    }

    /**
     * Records which alarm the user acknowledged so later screens can read it back through
     * isFromAlarm and the two getters until cleanCurrentFromAlarmType2 clears it.
     */
    private static void saveCurrentAlarm(Context ctx, String loanType, String productName) {
        try {

            AppLog.debug("alarm", "GarvifenAlarmManager.setFromAlarm: " + "loanType: " + loanType + "," + "productName: " + productName);
            DB snappyDb = DBFactory.open(ctx);
            snappyDb.put(currentAlarmLoanTypeKey, loanType);
            snappyDb.put(currentAlarmProductNameKey, productName);
            snappyDb.close();
        } catch (Exception e) {
            AppLog.debug(logTag, e.getMessage());
        }
    }

    /**
     * True only when a non-empty current alarm loan type is stored; a missing key, an empty value
     * or a store error all give false.
     */
    public static boolean isFromAlarm(Context ctx) {
        boolean fromAlarm = false;
        String currentAlarmLoanType = null;
        try {
            DB snappyDb = DBFactory.open(ctx);
            if (snappyDb.exists(GarvifenAlarmManager.currentAlarmLoanTypeKey)) {
                currentAlarmLoanType = snappyDb.get(GarvifenAlarmManager.currentAlarmLoanTypeKey);
            }
            AppLog.debug("alarm", "GarvifenAlarmManager fromAlarm()," + "currentAlarmLoanType: " + currentAlarmLoanType);

            snappyDb.close();

            if (!TextUtils.isEmpty(currentAlarmLoanType)) {
                fromAlarm = true;
            }

        } catch (Exception e) {
            AppLog.debug(logTag, e.getMessage());
        }

        return fromAlarm;
    }

    /**
     * Stores the time under the fixed key "homePressed", overwriting any earlier value.
     */
    public static void saveHomePressedTime(Context ctx, long timeMills) {
        try {
            DB snappyDb = DBFactory.open(ctx);
            snappyDb.putLong("homePressed", timeMills);
            snappyDb.close();
        } catch (Exception e) {
            AppLog.debug(logTag, e.getMessage());
        }
    }

    public static long getHomePressedTime(Context ctx) {
        // Stays -1 when no time was ever saved or when the read throws.
        long pressedTime = -1l;
        try {
            DB snappyDb = DBFactory.open(ctx);
            if (snappyDb.exists("homePressed")) {
                pressedTime = snappyDb.getLong("homePressed");
            }
            snappyDb.close();
        } catch (Exception e) {
            AppLog.debug(logTag, e.getMessage());
        }
        return pressedTime;
    }

    /**
     * Returns the loan type saved by the last OK click, or null when none is stored or the read
     * fails.
     */
    public static String getCurrentAlarmLoanType(Context ctx) {
        String alarmLoanType = null;
        try {
            DB snappyDb = DBFactory.open(ctx);
            if (snappyDb.exists(GarvifenAlarmManager.currentAlarmLoanTypeKey)) {
                alarmLoanType = snappyDb.get(GarvifenAlarmManager.currentAlarmLoanTypeKey);
            }
            snappyDb.close();
        } catch (Exception e) {
            AppLog.debug(logTag, e.getMessage());
        }
        return alarmLoanType;
    }

    /**
     * Returns the product name saved by the last OK click, or null when none is stored or the read
     * fails.
     */
    public static String getCurrentAlarmProductName(Context ctx) {
        String alarmProductName = null;
        try {
            DB snappyDb = DBFactory.open(ctx);
            if (snappyDb.exists(GarvifenAlarmManager.currentAlarmProductNameKey)) {
                alarmProductName = snappyDb.get(GarvifenAlarmManager.currentAlarmProductNameKey);
            }
            snappyDb.close();
        } catch (Exception e) {
            AppLog.debug(logTag, e.getMessage());
        }

        return alarmProductName;
    }

    /**
     * Deletes both current-alarm keys, after which isFromAlarm returns false.
     */
    public static void cleanCurrentFromAlarmType2(Context ctx) {

        try {
            DB snappyDb = DBFactory.open(ctx);
            snappyDb.del(GarvifenAlarmManager.currentAlarmLoanTypeKey);
            snappyDb.del(GarvifenAlarmManager.currentAlarmProductNameKey);
            snappyDb.close();

            AppLog.debug("dbe", "GarvifenAlarmManager cleanCurrentFromAlarmType()");
        } catch (Exception e) {
            AppLog.debug(logTag, e.getMessage());
        }

    }

    /**
     * Deletes every prefixed key, which removes the stored time and companion values of every loan
     * type, then cancels the system alarms listed in the alarm array and drops that array.
     */
    public static void cleanAllAlarm2(Context ctx) {

        try {
            DB snappyDb = DBFactory.open(ctx);

            String[] keys = snappyDb.findKeys(GarvifenAlarmManager.alarmKeyPrefix);
            if(keys != null && keys.length > 0) {
                for (int i = 0; i < keys.length; i++) {
                    AppLog.debug("cleanAll", "hasAnyAlarm()," + "alarm list key: " + keys[i]);
                    snappyDb.del(keys[i]);
                }
            }
            snappyDb.close();
            AppLog.debug("dbe", "cleanAllAlarm() suc");
        } catch (Exception e) {
            AppLog.debug("dbe", "cleanAllAlarm() exception e: " + e.getMessage());
            e.printStackTrace();
            AppLog.debug(logTag, e.getMessage());
        }

        // Runs even if the key deletion above threw, so system alarms are still cancelled.
        cancelAllRtcAlarms(ctx);
    }

    public static void vibrate(Context context) {
        if (context != null) {
            try {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    // Pattern values are milliseconds alternating off and on: wait 100, vibrate
                    // 400, pause 100, vibrate 400. A repeat index of -1 plays the pattern once.
                    long[] pattern = {100, 400, 100, 400};
                    v.vibrate(pattern, -1);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Stops any vibration started by vibrate; unlike vibrate, it assumes a non-null context and
     * vibrator service.
     */
    public static void cancelVibrate(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.cancel();
    }




}
