/*
 * Enum-singleton Dagger factory; each call to get builds a new AppRouter, so instances are never
 * shared.
 */
package com.garvifen.phoenix.router;

import dagger.internal.Factory;

public enum RouterFactory implements Factory<AppRouter>{

    INSTANCE;

    public static Factory<AppRouter> create() {
        return INSTANCE;
    }

    @Override
    public AppRouter get() {
        return new AppRouter();
    }
}
