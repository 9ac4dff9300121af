/*
 * A Dagger factory that returns a newly constructed TradeRepository from every get() call, after
 * the injector has filled its fields, so two calls never share a repository.
 */
package com.garvifen.model.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TradeRepositoryProvider implements Factory<TradeRepository> {
    private final MembersInjector<TradeRepository> injector ;

    public TradeRepositoryProvider(MembersInjector<TradeRepository> injector) {
        assert  injector != null ;
        this.injector = injector;
    }

    public static Factory<TradeRepository> create(MembersInjector<TradeRepository> injector) {
        return new TradeRepositoryProvider(injector);
    }

    public TradeRepository createRepository() {
        TradeRepository instance = new TradeRepository() ;
        // Injection has to follow construction because TradeRepository has only its implicit
        // no-argument constructor and receives its dependencies through fields.
        injector.injectMembers(instance);
        return  instance ;
    }

    @Override public TradeRepository get() {
        return createRepository();
    }
}
