/*
 * Resolves the provider's base URL to a cached Retrofit from RetrofitManager and creates the
 * requested API interface from it.
 */
package com.garvifen.framework.lib.network;

import retrofit2.Retrofit;

public class ServiceFactory {

    public static <T> T createService(BaseUrlProvider baseUrlProvider, Class<T> clazz) {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit(baseUrlProvider.getBaseUrl());
        return retrofit.create(clazz);
    }
}
