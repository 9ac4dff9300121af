/*
 * Accepts a server certificate only when the leaf certificate's subject equals a fixed name and an
 * MD5 hash of its public key's string form equals one of two stored pins. SslSocketFactoryProvider
 * installs it as the sole trust manager, so its result alone decides whether a handshake goes
 * ahead. All checks are skipped when DeviceUtil reports debug mode.
 */
package com.garvifen.framework.lib.network;

import com.garvifen.framework.lib.util.DeviceUtil;
import com.garvifen.framework.lib.util.Md5Util;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class PinningTrustManager implements X509TrustManager {

    private static final String pinHashFirst = "cf312b4477d5ea68953e741b2f806a8c"; // 证书公钥的hash值
    private static final String pinHashSecond = "e6c70a2362e08b639371fd680b2b88e5"; // 证书公钥的hash值
    private static final String expectedSubjectDn =
            "CN=*.service.example,OU=IT,O=Sample Corp," +
                    "L=beijing,ST=beijing,C=CN"; // 证书的Subject

    public PinningTrustManager() {}

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        if(!DeviceUtil.isDebugMode()){
            boolean serverTrusted = false;
            // 取证书链首位的服务器证书进行验证
            if (x509Certificates != null && x509Certificates.length > 0) {
                X509Certificate certificate = x509Certificates[0];
                // 证书中的Subject是否一致
                if (certificate.getSubjectX500Principal().getName().equals(expectedSubjectDn)) {
                    // 对公钥hash处理，检验是否和保存的pin值一致
                    String pinHash = Md5Util.md5(certificate.getPublicKey().toString());
                    if (pinHash.equals(pinHashFirst) || pinHash.equals(pinHashSecond)) {
                        serverTrusted = true;
                    }
                }
            }
            // A null or empty chain, a subject mismatch or a hash mismatch all leave the flag
            // false and abort the handshake here.
            if (!serverTrusted) {
                throw new CertificateException("certificate not match");
            }

        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
