package com.garvifen.framework.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The application context the framework code works with, and the OkHttp interceptors the
 * application gives every Retrofit client (headers, request monitoring).
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private Context context;

    private final List<Interceptor> interceptors = new ArrayList<>();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public AppContext init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public AppContext addInterceptors(List<? extends Interceptor> interceptors) {
        if (interceptors != null) {
            this.interceptors.addAll(interceptors);
        }
        return this;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public Context getContext() {
        return context;
    }

    /** The active network, or null when there is none (or before init). */
    public NetworkInfo getNetworkInfo() {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
