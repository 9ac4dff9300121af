/*
 * A Dagger members injector for TradeAccountPresenter that fills its orderModel and
 * tradeAccountMapper fields from two providers. injectMembers casts the untyped argument and
 * passes it to injectFields, which throws a NullPointerException for null before touching any
 * field.
 */
package com.garvifen.model.trade;

import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.rest.model.trade.IOrderModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderTradeInjector implements MembersInjector {
    private final Provider<IOrderModel> orderModelProvider;

    private final Provider<TradeAccountMapper> accountMapperProvider;

    public OrderTradeInjector(Provider<IOrderModel> orderModel, Provider<TradeAccountMapper> accountMapper) {
        assert orderModel != null;
        this.orderModelProvider = orderModel;
        assert accountMapper != null;
        this.accountMapperProvider = accountMapper;
    }

    public static MembersInjector<TradeAccountPresenter> create(
            Provider<IOrderModel> orderModel, Provider<TradeAccountMapper> accountMapper) {
        return new OrderTradeInjector(orderModel, accountMapper);
    }

    public void injectFields(TradeAccountPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both providers are asked again on every injection, so each presenter gets whatever the
        // providers return at that moment.
        instance.orderModel = orderModelProvider.get() ;
        instance.tradeAccountMapper = accountMapperProvider.get() ;
    }

    @Override public void injectMembers(Object instance) {
        // Passing an object of any other type throws a ClassCastException here.
        injectFields((TradeAccountPresenter) instance);
    }
}
