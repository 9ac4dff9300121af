/*
 * Decides whether a server's certificate chain is accepted for TLS. It first runs the platform's
 * default X509 trust manager, which throws on an untrusted chain. Only when the device is not on
 * Wi-Fi does it also require the leaf certificate to match a fixed subject name and one of two
 * fixed MD5 values of its public key's text.
 */
package com.garvifen.framework.network;

import com.garvifen.framework.util.DeviceUtils;
import com.garvifen.framework.util.Md5Utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 
 * 证字认证
 * 
 */
public class CertificateVerifier implements X509TrustManager {

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// 使用系统默认的证书校验
		getDefaultTrustManager().checkServerTrusted(chain, authType);
		if (!DeviceUtils.isWifiConnected()) {
			boolean ret = false;
			// chain[0] is the server's own certificate. A null or empty chain leaves ret false, so
			// the check fails.
			if (chain != null && chain.length > 0) {
				X509Certificate x509Certificate = chain[0];
				String name = x509Certificate.getSubjectX500Principal().getName();
				if (name.equals("CN=*.app.example,OU=IT,O=Sample Corp,L=beijing,ST=beijing,C=CN")) {
					// The digest is taken over the public key's toString() text, not its encoded
					// bytes, so it depends on how the platform renders the key.
					String pubkeyMd5 = Md5Utils.md5(x509Certificate.getPublicKey().toString());
					if (pubkeyMd5.equals("cf312b4477d5ea68953e741b2f806a8c")
						|| pubkeyMd5.equals("e6c70a2362e08b639371fd680b2b88e5")) {
						ret = true;
					}
				}
			}
			if (!ret) {
				throw new CertificateException("certificate not match");
			}
		}

	}

	/**
	 * Passing a null KeyStore makes the factory use the system trust store. The first X509 manager
	 * found is returned. Setup failures become CertificateException, so checkServerTrusted rejects
	 * the connection.
	 */
	private static X509TrustManager getDefaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("no default trust manager");
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

}
