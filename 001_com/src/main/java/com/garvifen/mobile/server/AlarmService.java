/*
 * Bind-less service that an alarm start intent drives: onStartCommand reads the loan type, product
 * name and minute value from the intent extras, and when a loan type is present the alarm manager
 * helper shows the reminder dialog with the application context. The service keeps no state
 * between starts, and onBind returns null, so clients cannot bind to it.
 */
package com.garvifen.mobile.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.GarvifenAlarmManager;

import java.util.Date;

public class AlarmService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.debug("time", "onCreate(),time: " + Formatter.formatDateTimeGmt8(new Date(System.currentTimeMillis())));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        String loanType = "";
        String productName = "";
        // The value -1 stays when the intent is null or has no minute extra, and it is passed on
        // unchecked.
        int typeMinute = -1;
        if (intent != null) {
            loanType = intent.getStringExtra(GarvifenAlarmManager.extraLoanType);
            productName = intent.getStringExtra(GarvifenAlarmManager.extraProductName);
            typeMinute = intent.getIntExtra(GarvifenAlarmManager.extraTypeMinute, -1);
        }
        // A null intent or a missing extra leaves loanType empty or null, and isEmpty treats both
        // alike, so no dialog is shown.
        if (!TextUtils.isEmpty(loanType)) {
            AppLog.debug("tt", "AlarmServier onStartCommand(),loanType: " + loanType + ",time: "
                    + Formatter.formatDateTimeGmt8(new Date(System.currentTimeMillis())) + ",typeMinute: " + typeMinute);
            createFloatView(loanType, productName, typeMinute);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void createFloatView(String loanType, String productName, int typeMinute) {
        GarvifenAlarmManager.showAlarmDialog(getApplicationContext(), loanType, productName, typeMinute);
    }

}
