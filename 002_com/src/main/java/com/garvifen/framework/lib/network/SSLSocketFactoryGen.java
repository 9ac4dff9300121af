/*
 * Builds an SSLSocketFactory whose trust decisions come from FjrX509TrustManager, with no key
 * managers and a fresh SecureRandom.
 */
package com.garvifen.framework.lib.network;

import com.garvifen.framework.lib.utils.LogHelper;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SSLSocketFactoryGen {

    public static SSLSocketFactory genSSLSocketFactory() {
        SSLSocketFactory ssf = null;
        try {
            // Use the trust manager that checks the server certificate
            SSLContext sc = SSLContext.getInstance("SSL");
            TrustManager[] trustManager = {new FjrX509TrustManager()};
            sc.init(null, trustManager, new SecureRandom());
            ssf = sc.getSocketFactory();
        } catch(Exception e) {
            LogHelper.e("SSLSocketFactory -> " + e.getMessage());
        }
        return ssf;
    }

}
