/*
 * Wraps OkHttpClient.Builder in a fluent builder that, on creation, is given a BASIC-level
 * HttpInterceptor and a route-and-response callback that always throws AuthenticationException.
 * Callers then set timeouts, retry and extra interceptors through forwarding methods, and build()
 * produces the client. The builder also holds a cache-header interceptor whose branch depends on
 * network availability, checked through NetEngine.mContext.
 */
package com.garvifen.model.utils;

import com.garvifen.common.util.Logger;
import com.garvifen.common.util.NetworkUtils;
import com.garvifen.domain.exception.AuthenticationException;
import com.garvifen.model.engine.HttpInterceptor;
import com.garvifen.model.engine.NetEngine;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.i;

/**
 * 使用OkHttp 的一个工具类
 *
 */

public class OkHttpUtils {

    /**
     * Each call returns a new, unconfigured OkHttp builder, so separate Builders share no
     * settings.
     */
    public static OkHttpClient.Builder newInstance() {
        return new OkHttpClient.Builder();
    }

    public static Builder builder() {
        return new Builder(newInstance());
    }

    public static class Builder {

        private OkHttpClient.Builder client;

        /**
         * This setup runs for every Builder, so both registrations happen before any interceptor a
         * caller adds later.
         */
        private Builder(OkHttpClient.Builder client) {
            this.client = client;
            HttpInterceptor httpInterceptor = new HttpInterceptor();
            httpInterceptor.setLevel(HttpInterceptor.Level.BASIC);

            this.client.a(httpInterceptor);
            // The callback never returns a request; each invocation throws AuthenticationException
            // built from the response.
            this.client.a((route, response) -> {
                throw new AuthenticationException(response.e());
            });
        }

        public OkHttpClient build() {
            return this.client.c();
        }

        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.client.c(retryOnConnectionFailure);
            return this;
        }

        /**
         * Both timeout setters take whole seconds.
         */
        public Builder connectTimeOut(long second) {
            this.client.a(second, TimeUnit.SECONDS);
            return this;
        }

        public Builder readTimeOut(long second) {
            this.client.b(second, TimeUnit.SECONDS);
            return this;
        }

        public Builder interceptor(Interceptor interceptor) {
            this.client.a(interceptor);
            return this;
        }



        /**
         * 根据网络状况 重写缓存控制头
         */
        private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = chain -> {
            Request request = chain.a();
            // NetEngine.mContext must be set before a request reaches this interceptor, since the
            // network check reads it.
            if (NetworkUtils.isNetworkAvailable(NetEngine.mContext)) {//有网络
                Response response = chain.proceed(request);
                // The request's g() value is logged and then used as the Cache-Control text on the
                // rebuilt response.
                String cacheControl = request.g().toString();
                Logger.log(cacheControl);
                return response.i()
                        .b("Pragma")
                        .b("Cache-Control")
                        .a("Cache-Control", cacheControl)
                        .a();
            } else {//无网络
                // Without a network, the request is rebuilt before it proceeds. The Cache-Control
                // text below allows a cached copy of any age, because max-stale is
                // Integer.MAX_VALUE, or 2147483647 seconds.
                Logger.log("no network");
                Request newRequest = request.f()
                        .a(i.b)
                        .d();
                Response response = chain.proceed(newRequest);
                return response.i()
                        .a("Cache-Control", "public, only-if-cached, max-stale=" + Integer.MAX_VALUE)
                        .b("Pragma")
                        .a();
            }
        };
    }
}
