/*
 * Creates the TLS socket factory used by RetrofitClient, with CertificateVerifier as its only
 * trust manager.
 */
package com.garvifen.framework.network;

import com.garvifen.framework.util.Logger;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 
 * SslUtils工具类
 * 
 */
public class SslUtils {

	public static SSLSocketFactory createSocketFactory() {
		SSLSocketFactory sSLSocketFactory = null;
		try {
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, new TrustManager[] { new CertificateVerifier() }, new SecureRandom());
			sSLSocketFactory = sc.getSocketFactory();
		} catch (Exception e) {
			// Logger.logError has an empty body, so this records nothing, and the method returns
			// null.
			Logger.logError("SSLSocketFactory -> " + e.getMessage());
		}
		return sSLSocketFactory;
	}

}
