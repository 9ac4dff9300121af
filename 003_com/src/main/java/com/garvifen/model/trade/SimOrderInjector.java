/*
 * A Dagger members injector for EntrustOrderRepository that fills simTradeApi and orderMapper from
 * two providers, replacing the repository's default mapper. injectMembers casts the untyped
 * argument and passes it to injectFields, which throws a NullPointerException on null.
 */
package com.garvifen.model.trade;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.rest.api.SimTradeApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SimOrderInjector implements MembersInjector {
    private final Provider<SimTradeApi> simTradeApiProvider;

    private final Provider<OrderMapper> orderMapperProvider;

    public SimOrderInjector(Provider<SimTradeApi> simTradeApi, Provider<OrderMapper> orderMapper) {
        assert simTradeApi != null;
        this.simTradeApiProvider = simTradeApi;
        assert orderMapper != null;
        this.orderMapperProvider = orderMapper;
    }

    public static MembersInjector<EntrustOrderRepository> create(
            Provider<SimTradeApi> simTradeApi, Provider<OrderMapper> orderMapper) {
        return new SimOrderInjector(simTradeApi, orderMapper);
    }

    public void injectFields(EntrustOrderRepository instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Without this assignment, the repository's request methods would dereference a null
        // simTradeApi.
        instance.simTradeApi = simTradeApiProvider.get() ;
        instance.orderMapper = orderMapperProvider.get() ;
    }

    @Override public void injectMembers(Object instance) {
        // A value of any other type fails with a ClassCastException.
        injectFields((EntrustOrderRepository) instance);
    }
}
