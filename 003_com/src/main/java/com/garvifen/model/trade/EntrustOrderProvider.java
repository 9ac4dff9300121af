/*
 * A Dagger factory for EntrustOrderRepository: each get() call builds a fresh repository and runs
 * the given injector over it before returning it.
 */
package com.garvifen.model.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EntrustOrderProvider implements Factory<EntrustOrderRepository> {
    private final MembersInjector<EntrustOrderRepository> injector ;

    public EntrustOrderProvider(MembersInjector<EntrustOrderRepository> injector) {
        assert  injector != null ;
        this.injector = injector;
    }

    public static Factory<EntrustOrderRepository> create(MembersInjector<EntrustOrderRepository> injector) {
        return new EntrustOrderProvider(injector);
    }

    public EntrustOrderRepository createRepository() {
        EntrustOrderRepository instance = new EntrustOrderRepository() ;
        // Injection happens before the return, so callers never receive a repository that holds
        // only its default field values.
        injector.injectMembers(instance);
        return  instance ;
    }

    @Override public EntrustOrderRepository get() {
        return createRepository();
    }
}
