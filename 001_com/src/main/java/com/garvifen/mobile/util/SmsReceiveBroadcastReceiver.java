package com.garvifen.mobile.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code out of an incoming SMS (the first run of exactly {@code codeLength}
 * digits) and hands it to the handler as {@code msg.obj}.
 */
public class SmsReceiveBroadcastReceiver extends BroadcastReceiver {
    private final Handler handler;
    private final Pattern codePattern;

    public SmsReceiveBroadcastReceiver(Context context, Handler handler, int codeLength) {
        this.handler = handler;
        this.codePattern = Pattern.compile("(?<!\\d)\\d{" + codeLength + "}(?!\\d)");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Object[] pdus = extras == null ? null : (Object[]) extras.get("pdus");
        if (pdus == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = codePattern.matcher(body);
        if (matcher.find() && handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = matcher.group();
            handler.sendMessage(msg);
        }
    }
}
