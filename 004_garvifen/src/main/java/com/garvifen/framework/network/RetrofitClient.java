/*
 * Builds, once and lazily, a Retrofit.Builder whose OkHttp client has 30-second timeouts, the
 * custom TLS socket factory, a 10 MB response cache, the header interceptor and connection
 * retries. getRetrofit then builds one Retrofit per base URL from that shared builder and keeps
 * it.
 */
package com.garvifen.framework.network;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garvifen.framework.lib.util.AppContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Retrofit 客户端，创建单例
 */
public class RetrofitClient {

	/**
	 * Volatile so the double-checked lock in getInstance hands other threads a fully built
	 * instance.
	 */
	private static volatile RetrofitClient instance;

	/**
	 * Keyed by the host string exactly as passed, so two spellings of one host give two entries.
	 */
	private static HashMap<String, Retrofit> serviceCache;

	private Retrofit.Builder builder;

	private RetrofitClient() {

		Gson gson = new GsonBuilder().create();

		OkHttpClient.Builder newBuilder =
			new OkHttpClient().newBuilder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
				.sslSocketFactory(SslUtils.createSocketFactory()).hostnameVerifier(new HostnameVerifier() {
					@Override
					public boolean verify(String hostname, SSLSession sslSession) {
						// Defers to the platform's default hostname check.
						return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
					}
				}).retryOnConnectionFailure(true).cache(new Cache(AppContext.getInstance().getContext().getCacheDir(), 10 * 1024 * 1024))
				.addInterceptor(new HeaderInterceptor()).authenticator(new Authenticator() {
					@Override
					public Request authenticate(Route route, Response response) throws IOException {
						// Returning null tells OkHttp not to retry a 401, so the response goes
						// back to the caller as-is.
						return null;
					}
				});

		// The scalars converter is registered before Gson, so String and primitive bodies are
		// handled as plain text before Gson is tried.
		builder = new Retrofit.Builder().client(newBuilder.build()).addConverterFactory(ScalarsConverterFactory.create())
			.addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJavaCallAdapterFactory.create());
		serviceCache = new HashMap<String, Retrofit>();
	}

	public static RetrofitClient getInstance() {
		if (instance == null) {
			synchronized (RetrofitClient.class) {
				if (instance == null) {
					instance = new RetrofitClient();
				}
			}
		}
		return instance;
	}

	public Retrofit getRetrofit(String host) {
		Retrofit retrofit = serviceCache.get(host);
		if (retrofit == null) {
			// Each built Retrofit keeps the base URL it was built with, even though the shared
			// builder is reused. Retrofit rejects a base URL whose path does not end in "/".
			retrofit = builder.baseUrl(host).build();
			serviceCache.put(host, retrofit);
		}

		return retrofit;
	}
}
