/*
 * Builds an Apache HttpClient SSL socket factory that trusts the certificates in a keystore
 * bundled as a raw app resource. createSocketFactory loads that keystore with the platform default
 * type and the fixed password, then wraps it. Any failure is logged and null is returned, so
 * callers must handle having no factory.
 */
package com.garvifen.api;

import android.content.Context;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.mobile.R;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SslSocketFactory extends SSLSocketFactory {
    private static final String TAG = "SSLCustomSocketFactory";
    private static final String KEYSTORE_PASSWORD = "<keystore-password>";

    public SslSocketFactory(KeyStore keyStore) throws Throwable {
        // The Apache superclass uses this keystore as its trust store.
        super(keyStore);
    }

    public static org.apache.http.conn.ssl.SSLSocketFactory createSocketFactory(Context context) {
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.garvifen);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

            try {
                keyStore.load(inputStream, KEYSTORE_PASSWORD.toCharArray());
            } finally {
                // Runs whether or not load succeeds, so the resource stream is closed either way.
                inputStream.close();
            }


            return new SslSocketFactory(keyStore);
        } catch (Throwable e) {
            while (true) {
                Logger2.log(TAG, e.getMessage());
                Logger2.logError(TAG, "Exception" + e.getMessage());

                try {
                    return null;
                } catch (Throwable e2) {
                    e = e2;
                }
            }
        }
    }

}
