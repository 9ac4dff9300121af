/*
 * Supplies the application Context by asking ApplicationModule for it on every get call, with no
 * caching.
 */
package com.garvifen.phoenix.di.module;

import android.content.Context;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApplicationContextFactory
        implements Factory<Context> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
        // This check applies only when assertions are enabled; otherwise a null module fails at
        // the first get.
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationContextFactory(module);
    }

    @Override
    public Context get() {
        Context provided = module.provideApplicationContext();
        // A null application passed into ApplicationModule shows up here as NullPointerException
        // on the first get, not when the module is constructed.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
