/*
 * Bound Android service: each bind reads the optional "token" extra from the intent and returns a
 * new BinderPool.BinderStub built with it, passing null through when the extra is absent.
 */
package com.garvifen.model.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garvifen.common.util.Logger2;
import com.garvifen.model.client.BinderPool;

public class BinderPoolService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        String token = intent.getStringExtra("token");
        // the token itself is not written to the log
        Logger2.debug("token=" + (token == null ? null : "***"));
        return new BinderPool.BinderStub(token);
    }
}
