/*
 * Opens the system SMS composer for tel through ACTION_SENDTO on an smsto: URI, prefilled with a
 * formatted string resource when body is nonzero; the app sends nothing itself.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * sms util.
 */
public class SmsUtils {

    /**
     * 打开短信编辑界面。
     *
     * @param tel          收件号码
     * @param body         短信内容的字符串资源ID，0表示不带内容
     * @param formatObject 格式化参数
     */
    public static void sendSms(Context context, String tel, int body, Object... formatObject) {
        Uri smsToUri = Uri.parse("smsto:" + tel);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        if (body != 0) {
            intent.putExtra("sms_body", context.getString(body, formatObject));
        }
        context.startActivity(intent);
    }
}
