package com.garvifen.mobile.transfer;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * A screen or view that takes part in the in-app data transfer: it names the actions it listens
 * to and receives them through its {@link DataTransferReceiver}.
 */
public interface DataTransferListener {
    boolean supportDataTransfer();

    void setDataTransferIntentFilter(IntentFilter intentFilter);

    void registerDataTransferReceiver();

    void unRegisterDataTransferReceiver(BroadcastReceiver receiver);

    /**
     * @param action      the action sent.
     * @param requestCode the {@link DataTransferManager#EXTRA_REQUEST_CODE} sent with it, or -1.
     * @param extras      the extras sent with it (may be null).
     */
    void onReceive(String action, int requestCode, Bundle extras);
}
