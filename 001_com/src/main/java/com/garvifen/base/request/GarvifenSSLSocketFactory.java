/*
 * Builds a TLS socket factory whose one trust manager runs the platform's default chain
 * validation, then an extra server identity check in release builds on Wi-Fi. A static context,
 * set by getInstance, is read on each handshake for the debuggable flag, Wi-Fi state and
 * preferences. The preferences supply a last-popup timestamp, which is only read here. They also
 * hold a statistic string that records a mismatching key digest or is cleared on a match.
 * getSSLSocketFactory creates the trust manager array once and reuses it for every new SSLContext.
 */
package com.garvifen.base.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.crypto.NetworkUtils;
import com.garvifen.event.AppPreferences;
import com.garvifen.framework.lib.util.Md5Util;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 仅信任指定证书
 */
public class GarvifenSSLSocketFactory {

    /**
     * Exact subject DN of a wildcard certificate; if it appears in the chain, the chain is trusted
     * even without a digest match.
     */
    private static final String SERVER_CER_CND_NAME = "CN=*.service.example,OU=COMSSL Wildcard SSL,OU=Domain Control Validated";
    /**
     * Compared with getName(), which returns RFC 2253 form, so attribute order and spacing must
     * match exactly.
     */
    private static final String SERVER_CER_SUBJECT_NAME = "CN=*.service.example,OU=IT,O=Example Tech Co.,L=beijing,ST=beijing,C=CN";
    /**
     * 24 × 60 × 1000 × 60 = 86,400,000 milliseconds, the one-day grace window measured from the
     * stored popup time.
     */
    public static long ONE_DAY_INTERVAL = 24 * 60 * 1000 * 60L;
    /**
     * Two accepted digests let the check pass for either key. Each is compared with the Md5Util
     * digest of the public key's toString() text.
     */
    private static final String SERVER_CER_PUBLIC_KEY_MD5_OLD = "cf312b4477d5ea68953e741b2f806a8c";
    private static final String SERVER_CER_PUBLIC_KEY_MD5_NEW = "e6c70a2362e08b639371fd680b2b88e5";

    class HTTPSTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] cert, String s)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] cert, String s)
                throws CertificateException {
            if (cert == null || cert.length <= 0) {
                throw new CertificateException("Empty certificate chain");
            }
            // 先做系统默认的证书链校验
            getDefaultTrustManager().checkServerTrusted(cert, s);

            // Debuggable builds skip the extra check and accept whatever the system validator
            // accepted.
            boolean isDebuggable = (0 != (mCtx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            long untrustedPopupTime = 0L;
            AppPreferences appPreferences = new AppPreferences(mCtx);
            untrustedPopupTime = appPreferences.getLong("untrusted_popup_time");
            // A negative stored time is clamped to 0, so the one-day window counts as long
            // expired.
            if (untrustedPopupTime < 0) {
                untrustedPopupTime = 0L;
            }
            if (!isDebuggable) {
                // not debug & under wifi
                boolean isTrust = false;
                // Off Wi-Fi there is no further check, and the method returns normally after
                // system validation.
                if (NetworkUtils.isWifiConnected(mCtx)) {
                    boolean hasSubjectName = false;
                    for (X509Certificate x509Certificate : cert) {
                        if (x509Certificate.getSubjectX500Principal().getName().equals(SERVER_CER_SUBJECT_NAME)) {
                            // A matching subject with either accepted digest ends the check at
                            // once as trusted and clears the recorded statistic.
                            String md5 = Md5Util.md5(x509Certificate.getPublicKey().toString());
                            if (md5.equals(SERVER_CER_PUBLIC_KEY_MD5_NEW) || md5.equals(SERVER_CER_PUBLIC_KEY_MD5_OLD)) {
                                appPreferences.putString("untrusted_cer_statistic", "");
                                return;
                            } else {
                                // On a mismatch the chain length and digest are stored, e.g.
                                // "size:3:md5:" followed by the digest; a later mismatch
                                // overwrites it.
                                String errorLog = "size:" + cert.length + ":md5:" + md5;
                                appPreferences.putString("untrusted_cer_statistic", errorLog);
                            }
                        } else if (SERVER_CER_CND_NAME.equals(x509Certificate.getSubjectX500Principal().getName())) {
                            hasSubjectName = true;
                        }
                    }
                    // isTrust is still false at this point, so trust rests only on whether the
                    // wildcard subject appeared in the chain.
                    if (!isTrust) {
                        isTrust = hasSubjectName; // 存在通配符证书时信任
                    }
                    // 弹出警告后，1天后再收到证书错误，弹出类似的警告
                    if (!isTrust && System.currentTimeMillis() - untrustedPopupTime > ONE_DAY_INTERVAL) {
                        throw new CertificateException("Certificate error");
                    }
                }
            }
        }

        /**
         * Gets the platform default X509TrustManager from a factory initialised with a null
         * KeyStore, so the system CA store is used. A new one is built on every server check.
         */
        private X509TrustManager getDefaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }

    public static final String TAG = "GarvifenSSLSocketFactory";
    private static TrustManager[] trustManagers;
    private static GarvifenSSLSocketFactory instance;
    private static Context mCtx;

    /**
     * Each call replaces the shared context that the trust manager reads, while the instance
     * itself is created only once.
     */
    public static GarvifenSSLSocketFactory getInstance(Context context) {
        mCtx = context;
        if (null == instance) {
            instance = new GarvifenSSLSocketFactory();
        }
        return instance;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        if (null == trustManagers) {
            trustManagers = new TrustManager[]{new HTTPSTrustManager()};
        }
        // A new SSLContext is made on each call with no client key managers and a fresh
        // SecureRandom, sharing the single trust manager.
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(TAG, "Exception" + e.getMessage());
        } catch (KeyManagementException e) {
            Logger2.error(TAG, "Exception" + e.getMessage());
        }
        return sc.getSocketFactory();
    }
}
