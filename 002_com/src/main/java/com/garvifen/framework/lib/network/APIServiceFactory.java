/*
 * Creates a clz service from the shared RetrofitManager's Retrofit instance for host.getHost().
 */
package com.garvifen.framework.lib.network;

public class APIServiceFactory {
    public static <T> T createAPIService(Retrofit2Host host, Class<T> clz) {
        return RetrofitManager.getInstance().getRetrofit(host.getHost()).create(clz);
    }
}
