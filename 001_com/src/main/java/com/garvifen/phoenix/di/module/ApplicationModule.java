/*
 * Supplies the application object as the graph's Context, with one instance per singleton
 * component.
 */
package com.garvifen.phoenix.di.module;

import dagger.Module;
import dagger.Provides;

import android.content.Context;

import javax.inject.Singleton;

import com.garvifen.phoenix.PhoenixApp;

@Module
public class ApplicationModule {
    private final PhoenixApp mApplication;

    public ApplicationModule(PhoenixApp app) {
        mApplication = app;
    }

    /**
     * Returns the PhoenixApp passed to the constructor, so the injected Context is the application
     * itself.
     */
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return mApplication;
    }
}
