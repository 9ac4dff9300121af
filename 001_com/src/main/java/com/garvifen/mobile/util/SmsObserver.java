/*
 * ContentObserver that, when the SMS provider reports a change, reads the changed row, extracts a
 * code of the configured length with SmsCodeReader.extractVerificationCode, and sends it as
 * Message.obj to the Handler that also runs onChange. Changes to the raw URI are ignored, and
 * messages with no matching code send nothing.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

/**
 * 短信变化时监听
 *
 */

public class SmsObserver extends ContentObserver {
    private Context context;
    private Handler handler;
    private int codeLength;


    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on; also receives the matched code.
     */
    public SmsObserver(Context context, Handler handler, int codeLength) {
        super(handler);
        this.context = context;
        this.handler = handler;
        this.codeLength = codeLength;

    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Log.d("sms", "SmsObserver onChange");
        Log.d("sms", "SmsObserver url=" + uri.toString());
        if (!uri.toString().equals("content://sms/raw")) {
            // Queries the notified URI itself, and only its first row is read.
            Cursor c = context.getContentResolver().query(uri, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                Log.d("sms", "SmsObserver moveToFirst");
                String address = c.getString(c.getColumnIndex("address"));
                String body = c.getString(c.getColumnIndex("body"));
                // Closed once both columns are read, before parsing, so no path leaves the cursor
                // open.
                c.close();
                Log.d("sms", "SmsObserver address=" + address);
                String code = SmsCodeReader.extractVerificationCode(body, this.codeLength);
                if (!TextUtils.isEmpty(code)) {
                    Message message = Message.obtain();
                    // The code is the only payload; what and arg fields are left at their
                    // defaults.
                    message.obj = code;
                    handler.sendMessage(message);
                }
            } else if (c != null) {
                c.close();
            }
        }
    }
}
