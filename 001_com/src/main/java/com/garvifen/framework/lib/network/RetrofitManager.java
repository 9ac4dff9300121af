/*
 * Lazily builds one process-wide OkHttp client and Retrofit builder on the first getInstance call,
 * then hands out one cached Retrofit per base URL. Every Retrofit shares that client, so timeouts,
 * the pinned TLS factory, hostname checking and the AppContext interceptors apply to all services.
 */
package com.garvifen.framework.lib.network;

import com.garvifen.framework.lib.util.AppContext;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {

    private static final int connectTimeoutSeconds = 30;
    private static final int readTimeoutSeconds = 30;
    private static final int cacheSize = 10 * 1024 * 1024;

    private static volatile RetrofitManager instance;
    /**
     * Static but only assigned in the constructor, so it stays null until getInstance has run.
     */
    private static HashMap<String, Retrofit> serviceCache;

    private Retrofit.Builder retrofitBuilder;

    private RetrofitManager() {

        Gson gson = new GsonBuilder().create();

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .sslSocketFactory(SslSocketFactoryProvider.createSslSocketFactory())
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Delegates to the platform default verifier, so the host name must still
                        // match the certificate as well as passing the pinning check.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .retryOnConnectionFailure(true)
                .authenticator(new Authenticator() {
                    @Override
                    public Request authenticate(Route route, Response response) throws IOException {
                        // Returning null tells OkHttp not to retry on an authentication challenge;
                        // the 401 response goes back to the caller unchanged.
                        return null;
                    }
                });

        // Interceptors are added, and later run on each request, in the order AppContext returns
        // them.
        for (Interceptor interceptor : AppContext.getInstance().getInterceptors()) {
            okHttpBuilder.addInterceptor(interceptor);
        }

        // Scalars is registered before Gson so String and primitive bodies are treated as plain
        // text; Retrofit tries converter factories in registration order.
        retrofitBuilder = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        serviceCache = new HashMap<>();

    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized because the HashMap and the shared builder, which baseUrl() mutates right
     * before build(), are not safe for concurrent use. Repeated calls with one URL return the same
     * instance; a new URL builds and caches another.
     */
    public synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = serviceCache.get(baseUrl);

        if (retrofit == null) {
            retrofit = retrofitBuilder.baseUrl(baseUrl).build();
            serviceCache.put(baseUrl, retrofit);
        }

        return retrofit;
    }
}
