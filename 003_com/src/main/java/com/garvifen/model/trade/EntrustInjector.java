/*
 * A Dagger members injector that sets an EntrustPresenter's entrustModel and orderMapper fields
 * from two providers. injectMembers casts its untyped argument and passes it to injectFields,
 * which rejects null before it reads one value from each provider.
 */
package com.garvifen.model.trade;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.model.trade.IEntrustModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EntrustInjector implements MembersInjector {
    private final Provider<IEntrustModel> entrustModelProvider;

    private final Provider<OrderMapper> orderMapperProvider;

    public EntrustInjector(Provider<IEntrustModel> entrustModel, Provider<OrderMapper> orderMapper) {
        assert entrustModel != null;
        this.entrustModelProvider = entrustModel;
        assert orderMapper != null;
        this.orderMapperProvider = orderMapper;
    }

    public static MembersInjector<EntrustPresenter> create(
            Provider<IEntrustModel> entrustModel, Provider<OrderMapper> orderMapper) {
        return new EntrustInjector(entrustModel, orderMapper);
    }

    public void injectFields(EntrustPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked again on every injection, so whether presenters share these
        // objects depends on what the providers return.
        instance.entrustModel = entrustModelProvider.get() ;
        instance.orderMapper = orderMapperProvider.get() ;
    }

    @Override public void injectMembers(Object instance) {
        // An argument that is not an EntrustPresenter fails here with a ClassCastException.
        injectFields((EntrustPresenter) instance);
    }
}
