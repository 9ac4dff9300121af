/*
 * Subclass of Receiver that looks up the ConnectivityManager system service on each broadcast and
 * stores it in the inherited field before handing off to Receiver.onReceive, which depends on it.
 */
package com.garvifen.mobile.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public final class Receiver_
    extends Receiver
{


    @Override
    public void onReceive(Context context, Intent intent) {
        initConnectivityManager(context);
        super.onReceive(context, intent);
    }

    private void initConnectivityManager(Context context) {
        connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

}
