/*
 * Finds a verification code in SMS text. readVerificationCode takes the newest inbox message from
 * SMS_SENDER_ADDRESS, turns its newlines into spaces and passes it to extractVerificationCode with
 * CODE_LENGTH. SmsObserver calls extractVerificationCode directly.
 */
package com.garvifen.mobile.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 临时读取。
 */
public class SmsCodeReader {

    public static final String SMS_SENDER_ADDRESS = "10690000000";
    public static final int CODE_LENGTH = 6;

    /**
     * 从短信内容中匹配指定长度的验证码。
     */
    public static String extractVerificationCode(String patternContent, int codeLength) {
        String code = null;
        // Matches a run of exactly codeLength letters or digits with no letter or digit on either
        // side, e.g. with 6, "code ab12cd, valid" yields "ab12cd" but a 7-character run yields
        // nothing; only the first match is returned.
        Pattern p = Pattern.compile("(?<![a-zA-Z0-9])([a-zA-Z0-9]{" + codeLength + "})(?![a-zA-Z0-9])");
        Matcher m = p.matcher(patternContent);
        if (m.find()) {
            Log.e("sms", "验证码已匹配");
            code = m.group(0);
        }
        return code;
    }

    public static String readVerificationCode(Activity activity) {
        String code = null;
        // Rows come newest first, so moveToFirst below picks the latest message.
        Cursor cursor = activity.managedQuery(Uri.parse("content://sms/inbox"),
                new String[]{"address", "person", "body"}, " address='" + SMS_SENDER_ADDRESS + "' ", new String[]{}, "date desc");
        if (null == cursor || 0 >= cursor.getCount()) {
            if (Build.VERSION.SDK_INT < 14 && null != cursor) {
                cursor.close();
            }
        } else {
            cursor.moveToFirst();
            String val = cursor.getString(cursor.getColumnIndex("body"));
            String body = val.replaceAll("\n", " ");
            if (Build.VERSION.SDK_INT < 14) {
                cursor.close();
            }
            code = SmsCodeReader.extractVerificationCode(body, CODE_LENGTH);
        }
        return code;
    }
}
