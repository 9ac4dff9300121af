package com.garvifen.common.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What a socket service pushes to its clients: a message (a string) or the bytes of a quote.
 */
public interface IStockCallback extends IInterface {

    void onMessage(String message) throws RemoteException;

    void onBytes(byte[] bytes) throws RemoteException;

    abstract class Stub extends Binder implements IStockCallback {
        private static final String DESCRIPTOR = "com.garvifen.common.aidl.IStockCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
