/*
 * Bound Android service whose onBind reads the "token" string extra from the binding intent and
 * returns a new BinderHolder.BinderStub built from it.
 */
package com.garvifen.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.y;

import com.garvifen.common.util.BinderHolder;

public class BinderPoolService extends Service {

    @y
    @Override
    public IBinder onBind(Intent intent) {
        String token = intent.getStringExtra("token");
        return new BinderHolder.BinderStub(token);
    }

}
