/*
 * Decides whether to trust server certificates during TLS handshakes. Debug builds return without
 * any check. On Wi-Fi the chain goes to the platform's default trust manager. On other networks a
 * chain passes only if one certificate has the expected subject name and the MD5 of its public key
 * matches one of two stored digests. SSLSocketFactoryGen installs this class into the SSLContext
 * it builds.
 */
package com.garvifen.framework.lib.network;

import com.garvifen.framework.BuildConfig;
import com.garvifen.framework.lib.utils.DeviceInfo;
import com.garvifen.framework.lib.utils.MD5Util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class FjrX509TrustManager implements X509TrustManager {


    /**
     * 服务端证书的主题名
     */
    private static final String SERVER_CER_SUBJECT_NAME =
            "CN=*.sample-service.example,OU=IT,O=Sample Information Technology Co Ltd,L=beijing,ST=beijing,C=CN";
    /**
     * Either digest is accepted, so a certificate whose key matches either one passes. The digest
     * is taken over the key's toString text, not over its encoded bytes.
     */
    private static final String SERVER_CER_PUBLIC_KEY_MD5 = "cf312b4477d5ea68953e741b2f806a8c";
    private static final String SERVER_CER_PUBLIC_KEY_MD5_NEW =
            "e6c70a2362e08b639371fd680b2b88e5";


    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if(BuildConfig.DEBUG) {
            return;
        }
        if(DeviceInfo.isNetworkTypeWifi()) {
            // 无线网络下不做公钥校验，仍使用系统默认的证书链校验
            defaultTrustManager().checkServerTrusted(chain, authType);
            return;
        }
        // On non-Wi-Fi networks the subject DN must equal SERVER_CER_SUBJECT_NAME exactly. An
        // empty chain, or one with no matching certificate, leaves result false, and the method
        // throws.
        boolean result = false;
        for(X509Certificate cer : chain) {
            if(cer.getSubjectX500Principal().getName().equals(SERVER_CER_SUBJECT_NAME)) {
                String publicKey = cer.getPublicKey().toString();
                String cerMD5 = MD5Util.toMD5(publicKey);
                if(cerMD5.equals(SERVER_CER_PUBLIC_KEY_MD5) || cerMD5.equals(SERVER_CER_PUBLIC_KEY_MD5_NEW)) {
                    result = true;
                    break;
                }
            }
        }
        if(!result) {
            throw new CertificateException("certificate not match");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * Initializing the default-algorithm factory with a null KeyStore loads the system CA store.
     * The first X509TrustManager found is returned. Any lookup failure becomes a
     * CertificateException, so the handshake fails rather than going ahead unchecked. This lookup
     * runs again on every Wi-Fi check.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for(TrustManager trustManager : factory.getTrustManagers()) {
                if(trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch(GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no default trust manager");
    }
}
