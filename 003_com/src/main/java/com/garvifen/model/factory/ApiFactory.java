package com.garvifen.model.factory;

import android.content.Context;

import com.garvifen.common.util.GsonUtils;
import com.garvifen.mobile.interceptor.HeaderInterceptor;
import com.garvifen.model.client.HostPreferences;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the stock server: its base URL is the stock host of the host's settings (read on each use, so a
 * changed setting takes effect), and each request carries the host's headers with the signed-in user's token.
 */
public class ApiFactory {

    private static Context context;
    private static Retrofit retrofit;
    private static String baseUrl;

    public static void init(Context context) {
        ApiFactory.context = context.getApplicationContext();
    }

    public static synchronized Retrofit getRetrofit() {
        String url = HostPreferences.getStockHost(context);
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
            retrofit = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }

    public static <T> T create(Class<T> api) {
        return getRetrofit().create(api);
    }
}
