package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.WatchApi;
import com.garvifen.domain.chart.WatchProvider;
import com.garvifen.domain.market.WatchService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.market.OptionalPresenter;
import com.garvifen.model.rest.model.market.IOptionalControlModel;
import com.garvifen.phoenix.di.scope.ActivityScope;

/**
 * The bindings of OptionalControlModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class OptionalControlModule {

    @ActivityScope
    IOptionalControlModel provideOptionalControlModel() {
        return ModelFactory.create(IOptionalControlModel.class);
    }

    @ActivityScope
    WatchService provideOptionalControlRepository(OptionalPresenter optionalPresenter) {
        return optionalPresenter;
    }

    @ActivityScope
    WatchApi provideOptionalControlInteractor(WatchProvider watchProvider) {
        return watchProvider;
    }
}
