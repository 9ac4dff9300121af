package com.garvifen.common.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A socket service (quotes, trades) that the part's screens reach through the binder pool.
 */
public interface IStockService extends IInterface {

    void registerCallback(IStockCallback callback) throws RemoteException;

    void unregisterCallback(IStockCallback callback) throws RemoteException;

    /** Sends a request (a ServiceRequest as JSON); true when the socket is connected. */
    boolean subscribe(String request) throws RemoteException;

    void send(String event, String data) throws RemoteException;

    void disconnect() throws RemoteException;

    abstract class Stub extends Binder implements IStockService {
        private static final String DESCRIPTOR = "com.garvifen.common.aidl.IStockService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStockService asInterface(IBinder binder) {
            return binder == null ? null : (IStockService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
