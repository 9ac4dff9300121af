/*
 * Implements the trade operations over the injected api and handles two reply envelopes.
 * BodyResponse replies go through the base class's unwrapData, the balance goes only through
 * applySchedulers, and BodyResponse2 replies (order submission and sellable count) go through
 * unwrapData2 here. That pipeline runs checkResponse, which calls checkError on every response,
 * then keeps only responses with non-null data and maps them to their payload using the shared
 * HasDataFunc and ExtractDataFunc objects.
 */
package com.garvifen.domain.trade.impl;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.trade.api.TradeService;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.BodyResponse2;
import com.garvifen.domain.model.HoldingNumber;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.model.SimTradeBalance;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TradeAccount;

import rx.Observable;

public class TradeServiceImpl extends BaseRepository implements TradeService {
	/**
	 * Set by TradeServiceImpl_MembersInjector after construction. Every operation dereferences it,
	 * so a call before injection throws NullPointerException.
	 */
	com.garvifen.domain.trade.TradeService api;

	/**
	 * Passes the response's error to the base class's throwOnError; CheckErrorAction calls this
	 * once for each emitted response.
	 */
	void checkError(BodyResponse2 response) {
		throwOnError(response.getError());
	}

	/**
	 * Returns the payload as a plain Object; the generic type comes back only through
	 * unwrapData2's signature.
	 */
	static Object extractData(BodyResponse2 response) {
		return response.getData();
	}

	/**
	 * Example: a response whose getData() is null yields false and is dropped by unwrapData2,
	 * while any non-null payload yields true.
	 */
	static Boolean hasData(BodyResponse2 response) {
		return (null != response.getData());
	}

	@Override
	public Observable<SimTradeBalance> getBalance() {
		return applySchedulers(api.getSimBalance());
	}

	@Override
	public Observable<TradeAccount> getAccount(String account) {
		Observable<BodyResponse<TradeAccount>> observable = api.getTradeAccount(account);
		return unwrapData(observable);
	}

	@Override
	public Observable<Stock> getStock(String symbol, int stockType) {
		// The int type is sent as decimal text, for example 600 becomes "600" and -5 becomes "-5".
		Observable<BodyResponse<Stock>> observable = api.getStockHolding(symbol, String.valueOf(stockType));
		return unwrapData(observable);
	}

	@Override
	public Observable<HoldingNumber> getHoldingNumber(String account, String symbol) {
		Observable<BodyResponse<HoldingNumber>> observable =
				api.getHoldingNumber(account, symbol);
		return unwrapData(observable);
	}

	@Override
	public Observable<Order> submitOrder(String account, String symbol, String type,
			String number, String stage, String tradeType, String price) {
		Observable<BodyResponse2<Order>> observable =
				api.placeOrder(account, symbol, type, number, stage, tradeType, price);

		// When the reply has no data, the filter drops it and this Observable emits no Order for
		// it instead of a null.
		return unwrapData2(observable);
	}

	@Override
	public Observable<Order> placeOrderWithPin(String account, String symbol, String type,
										 String number, String stage, String tradeType, String price, String pin) {
		Observable<BodyResponse<Order>> observable =
				api.placeOrderExt(account, symbol, type, number, stage, tradeType, price, pin);
		return unwrapData(observable);
	}

	@Override
	public Observable<HoldingNumber> getSellableNumber(String account, String symbol) {
		Observable<BodyResponse2<HoldingNumber>> observable =
				api.getHoldingNumberDetail(account, symbol);
		return unwrapData2(observable);
	}

	// Drops responses without data and emits only their payload.
	protected final <D> Observable<D> unwrapData2(
			Observable<BodyResponse2<D>> observable) {
		// The error check runs before the filter, so a response with an error but null data still
		// reaches checkError before it is dropped.
		return checkResponse(observable).filter(HasDataFunc.getInstance())
				.map(ExtractDataFunc.getInstance());
	}

	// Applies the schedulers and reports each response's error through the base class.
	protected <D> Observable<BodyResponse2<D>> checkResponse(Observable<BodyResponse2<D>> observable) {
		// A null observable is returned as it is, without schedulers or the error check.
		return (null == observable) ? observable : applySchedulers(
				observable).doOnNext(CheckErrorAction.create(this));
	}
}
