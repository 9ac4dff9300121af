package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.domain.chart.BannerOptionalProvider;
import com.garvifen.domain.market.BannerService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.market.OptionalPresenter2;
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
    BannerService provideOptionalRepository(OptionalPresenter2 optionalPresenter2) {
        return optionalPresenter2;
    }

    @ActivityScope
    BannerApi provideOptionalInteractor(BannerOptionalProvider bannerOptionalProvider) {
        return bannerOptionalProvider;
    }
}
