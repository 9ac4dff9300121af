/*
 * A Dagger members injector that sets TradeRepository's orderModel, orderMapper, stockMapper and
 * accountMapper, each from its own provider. injectMembers casts the untyped argument to
 * TradeRepository and passes it to injectFields, which throws a NullPointerException on null. The
 * repository's otherApi and simTradeApi are not touched here, so they keep whatever the repository
 * assigns itself.
 */
package com.garvifen.model.trade;

import com.garvifen.model.entities.mapper.OrderMapper;
import com.garvifen.model.entities.mapper.StockMapper;
import com.garvifen.model.entities.mapper.TradeAccountMapper;
import com.garvifen.model.rest.model.trade.IOrderModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TradeRepositoryInjector implements MembersInjector {
    private final Provider<IOrderModel> orderModelProvider;

    private final Provider<OrderMapper> orderMapperProvider;

    private final Provider<StockMapper> stockMapperProvider;

    private final Provider<TradeAccountMapper> accountMapperProvider;

    public TradeRepositoryInjector(
            Provider<IOrderModel> orderModel, Provider<OrderMapper> orderMapper, 
            Provider<StockMapper> stockMapper, Provider<TradeAccountMapper> accountMapper) {
        // These asserts only run with assertions enabled; otherwise a null provider shows up later
        // as a NullPointerException in injectFields, when get() is called on it.
        assert orderModel != null;
        this.orderModelProvider = orderModel;
        assert orderMapper != null;
        this.orderMapperProvider = orderMapper;
        assert stockMapper != null;
        this.stockMapperProvider = stockMapper;
        assert accountMapper != null;
        this.accountMapperProvider = accountMapper;
    }

    public static MembersInjector<TradeRepository> create(
            Provider<IOrderModel> orderModel, Provider<OrderMapper> orderMapper, 
            Provider<StockMapper> stockMapper, Provider<TradeAccountMapper> accountMapper) {
        return new TradeRepositoryInjector(orderModel, orderMapper, stockMapper, accountMapper);
    }

    public void injectFields(TradeRepository instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each of these four providers is asked once per injected repository; the assignments are
        // independent, so their order does not matter.
        instance.orderModel = orderModelProvider.get() ;
        instance.orderMapper = orderMapperProvider.get() ;
        instance.stockMapper = stockMapperProvider.get() ;
        instance.accountMapper = accountMapperProvider.get() ;
    }

    @Override public void injectMembers(Object instance) {
        // Any value that is not a TradeRepository fails with a ClassCastException.
        injectFields((TradeRepository) instance);
    }
}
