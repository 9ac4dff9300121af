/*
 * Holds the PhoenixApp instance and hands it out as the Android Context that the context factory
 * requests.
 */
package com.garvifen.phoenix.di.module;

import android.content.Context;

import com.garvifen.phoenix.PhoenixApp;

public class ApplicationModule {

    private final PhoenixApp mApplication;

    public ApplicationModule(PhoenixApp application) {
        mApplication = application;
    }

    Context provideApplicationContext(){
        return mApplication;
    }
}
