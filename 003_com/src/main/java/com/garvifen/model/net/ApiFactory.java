package com.garvifen.model.net;

import retrofit2.Retrofit;

/**
 * Makes a Retrofit API of the stock server.
 */
public class ApiFactory {

    public static <T> T create(Class<T> api, Retrofit retrofit) {
        return retrofit.create(api);
    }
}
