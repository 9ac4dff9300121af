/*
 * Builds an SSL socket factory whose only trust manager is PinningTrustManager, used by
 * RetrofitManager's OkHttp client.
 */
package com.garvifen.framework.lib.network;

import com.garvifen.baselayer.log.Logger2;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SslSocketFactoryProvider {

    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{new PinningTrustManager()}, new java.security.SecureRandom());
            sslSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            Logger2.error("SSLSocketFactory -> " + e.getMessage());
        }
        return sslSocketFactory;
    }
}
