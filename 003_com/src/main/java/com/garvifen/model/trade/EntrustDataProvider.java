/*
 * A Dagger factory that builds a new EntrustPresenter on every get() call and fills its fields
 * through the MembersInjector given at construction.
 */
package com.garvifen.model.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EntrustDataProvider implements Factory<EntrustPresenter> {
    private final MembersInjector<EntrustPresenter> injector ;

    public EntrustDataProvider(MembersInjector<EntrustPresenter> injector) {
        // This assert only runs when the JVM has assertions enabled, so a null injector may
        // instead fail later, in createData.
        assert  injector != null ;
        this.injector = injector;
    }

    public static Factory<EntrustPresenter> create(MembersInjector<EntrustPresenter> injector) {
        return new EntrustDataProvider(injector);
    }

    public EntrustPresenter createData() {
        EntrustPresenter instance = new EntrustPresenter() ;
        injector.injectMembers(instance);
        return  instance ;
    }

    @Override public EntrustPresenter get() { return createData();}
}
