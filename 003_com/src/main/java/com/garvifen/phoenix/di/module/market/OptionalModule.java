package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.api.market.impl.OptionalApiImpl;
import com.garvifen.domain.market.BannerService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.repository.market.OptionalRepositoryImpl;
import com.garvifen.model.rest.model.market.IOptionalModel;
import com.garvifen.phoenix.di.scope.ActivityScope;

/**
 * The bindings of OptionalModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class OptionalModule {

    @ActivityScope
    IOptionalModel provideOptionalModel() {
        return ModelFactory.create(IOptionalModel.class);
    }

    @ActivityScope
    BannerService provideOptionalRepository(OptionalRepositoryImpl optionalRepositoryImpl) {
        return optionalRepositoryImpl;
    }

    @ActivityScope
    OptionalApi provideOptionalInteractor(OptionalApiImpl optionalApiImpl) {
        return optionalApiImpl;
    }
}
