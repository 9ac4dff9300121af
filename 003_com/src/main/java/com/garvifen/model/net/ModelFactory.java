package com.garvifen.model.net;

import retrofit2.Retrofit;

/**
 * The stock server's Retrofit (model.factory.ApiFactory's), for the classes that make their APIs themselves.
 */
public class ModelFactory {

    public static Retrofit get() {
        return com.garvifen.model.factory.ApiFactory.getRetrofit();
    }

    public static Retrofit getInstance() {
        return get();
    }

    public static Retrofit create() {
        return get();
    }
}
