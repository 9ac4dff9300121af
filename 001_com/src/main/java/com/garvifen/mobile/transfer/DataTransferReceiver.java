package com.garvifen.mobile.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each transfer its listener has registered for on to {@link DataTransferListener#onReceive}.
 */
public class DataTransferReceiver extends BroadcastReceiver {
    private final DataTransferListener listener;

    public DataTransferReceiver(DataTransferListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null) {
            return;
        }
        listener.onReceive(intent.getAction(),
                intent.getIntExtra(DataTransferManager.EXTRA_REQUEST_CODE, -1), intent.getExtras());
    }
}
