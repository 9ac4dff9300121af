package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.StockListBean;

import rx.e_2;

public interface StockListService {

    /**
     * Takes no arguments; the stock list arrives inside BodyResponse data.
     */
    e_2<BodyResponse<StockListBean>> getStockList();
}
