/*
 * Dagger Factory that builds a new ChartDataRepository on each get() and hands it to the
 * MembersInjector before returning it, so calls never share an instance.
 */
package com.garvifen.domain.chart;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChartRepositoryFactory implements Factory {
    private final MembersInjector<ChartDataRepository> provider;

    public ChartRepositoryFactory(MembersInjector<ChartDataRepository> provider) {
        // The assert runs only when assertions are enabled; otherwise a null injector fails at the
        // first get().
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<ChartDataRepository> create(
            MembersInjector<ChartDataRepository> provider) {
        return new ChartRepositoryFactory(provider);
    }

    public ChartDataRepository provideRepository() {
        ChartDataRepository instance = new ChartDataRepository();
        provider.injectMembers(instance);
        return instance;
    }

    @Override
    public Object get() {
        return provideRepository();
    }

}
