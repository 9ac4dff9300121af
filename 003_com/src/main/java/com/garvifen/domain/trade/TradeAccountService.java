package com.garvifen.domain.trade;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.TradeAccount;

import rx.e_2;

public interface TradeAccountService {
    /**
     * The account number is a string, and results come as a list.
     */
    e_2<BodyResponse<TradeAccount>> getTradeAccountInfo(String accountNum);
}
