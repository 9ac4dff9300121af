/*
 * Declares the trade operations: balance, account, stock, holding counts and two order
 * submissions. Each returns an Observable, and all arguments are strings except the stock type.
 */
package com.garvifen.domain.trade.api;

import com.garvifen.domain.model.HoldingNumber;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.model.SimTradeBalance;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TradeAccount;

import rx.Observable;

public interface TradeService {
	public Observable<SimTradeBalance> getBalance();
	Observable<TradeAccount> getAccount(String account);

	/**
	 * stockType is an int here, while every other method takes strings.
	 * TradeServiceImpl converts it to text.
	 */
	Observable<Stock> getStock(String symbol,int stockType);

	Observable<HoldingNumber> getHoldingNumber(String account, String symbol);

	Observable<Order> submitOrder(String account, String symbol, String type,
			String number, String stage, String tradeType, String price);

	/**
	 * Takes the same arguments as submitOrder, in the same order, plus a trailing pin.
	 */
	Observable<Order> placeOrderWithPin(String account, String symbol,
			String type, String number, String stage, String tradeType,
			String price, String pin);

	/**
	 * Has the same parameters and result type as getHoldingNumber.
	 */
	Observable<HoldingNumber> getSellableNumber(String account, String symbol);
}
