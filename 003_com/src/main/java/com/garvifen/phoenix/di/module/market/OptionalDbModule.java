package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.chart.OptionalProvider;
import com.garvifen.domain.market.OptionalStore;
import com.garvifen.model.market.OptionalRealmStore;
import com.garvifen.phoenix.di.scope.ActivityScope;

/**
 * The bindings of OptionalDbModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class OptionalDbModule {

    @ActivityScope
    OptionalStore provideOptionalRepository(OptionalRealmStore optionalRealmStore) {
        return optionalRealmStore;
    }

    @ActivityScope
    OptionalApi provideOptionalInteractor(OptionalProvider optionalProvider) {
        return optionalProvider;
    }
}
